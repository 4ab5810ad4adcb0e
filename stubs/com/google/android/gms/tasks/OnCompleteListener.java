// Stand-in for the gms OnCompleteListener: told when a task finishes, on success and on failure.
package com.google.android.gms.tasks;

public interface OnCompleteListener {
    void onComplete(Task task);
}
