/*
 * Holds one process-wide Context, set by init and read by getContext. getContext returns null
 * until init has received a non-null context.
 */
package com.bytedance.sdk.dp.proguard.internal;

import android.content.Context;

/**
 * The application context, kept from init.
 */
public final class AppContext {
    private static Context context;

    private AppContext() {
    }

    public static void init(Context ctx) {
        if (ctx != null) {
            // Prefers the application context, so a passed-in Activity is not held for the
            // process's life. A null ctx keeps any earlier value.
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public static Context getContext() {
        return context;
    }
}
