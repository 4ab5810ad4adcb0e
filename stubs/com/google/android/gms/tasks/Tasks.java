// Stand-in for gms Tasks.forException.
package com.google.android.gms.tasks;

public final class Tasks {
    public static Task forException(Exception e) {
        return Task.forException(e);
    }
}
