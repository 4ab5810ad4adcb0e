// Stand-in for gms Status: z is the status code, A the message.
package com.google.android.gms.common.api;

public final class Status {
    public final int z;
    public final String A;

    public Status(int code, String message) {
        z = code;
        A = message;
    }
}
