// Stand-in for the Pangolin ad SDK (com.bytedance.sdk.openadsdk): starts at once and answers every ad request with "no ad".
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static volatile boolean initSuccess;
    private static final TTAdManager MANAGER = new TTAdManager();

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context ctx, TTAdConfig config) {
        initSuccess = true;
    }

    public static void init(Context ctx, TTAdConfig config, InitCallback callback) {
        init(ctx, config);
        if (callback != null) callback.success();
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
