// Stand-in for Google Play services (not served): its precondition checks.
package com.google.android.gms.common.internal;

public final class g_2 {
    public static <T> T i(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}
