/*
 * Throws a NullPointerException with the caller's message on a null value; otherwise it returns
 * the value so the check can wrap an assignment.
 */
package com.bytedance.sdk.dp.proguard.util;

/**
 * Argument checks of the init.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T value, String msg) {
        if (value == null) {
            throw new NullPointerException(msg);
        }
        return value;
    }
}
