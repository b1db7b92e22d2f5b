/*
 * Closes a stream, if it is not null, and ignores any error the close raises.
 */
package com.bytedance.sdk.dp.proguard.util;

import java.io.Closeable;

/**
 * Closes streams quietly.
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable ignored) {
        }
    }
}
