// Stand-in for the Umeng common SDK (com.umeng.commonsdk): no OAID to give.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context ctx, String appKey, String channel) {}

    public static void init(Context ctx, String appKey, String channel, int deviceType, String pushSecret) {}

    public static void setLogEnabled(boolean enabled) {}

    /** No OAID service on this host: the listener hears null. */
    public static void getOaid(Context ctx, OnGetOaidListener listener) {
        if (listener != null) listener.onGetOaid(null);
    }
}
