/*
 * Runs the second stage of SDK startup and reports how it went. init starts the base, resource,
 * preload, video, cache, receiver and digg initializers, creates the monitor and starts
 * preloading. notifyInitComplete records a success and passes the result to the app's
 * InitListener. The shared flag makes both methods return early once a success has been reported.
 */
package com.bytedance.sdk.dp.proguard.internal;

import android.content.Context;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.act.DPGlobalReceiver;
import com.bytedance.sdk.dp.core.vod.VodInitializer;
import com.bytedance.sdk.dp.core.view.digg.DiggInitializer;
import com.bytedance.sdk.dp.proguard.util.BaseInitializer;
import com.bytedance.sdk.dp.proguard.util.LogUtils;
import com.bytedance.sdk.dp.proguard.util.ResourceInitializer;
import com.bytedance.sdk.dp.proguard.util.SdkMonitor;
import com.bytedance.sdk.dp.proguard.util.SdkPreloader;
import com.bytedance.sdk.dp.proguard.preload.PreloadManager;
import com.bytedance.sdk.dp.proguard.bus.VideoCacheInitializer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SdkInitializer {

    /**
     * Set only by notifyInitComplete(true); init reads it but never sets it.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);

    public static void notifyInitComplete(boolean success) {
        LogUtils.debug("InitHelper", "dpsdk init complete: " + success);
        if (initialized.get()) {
            return;
        }
        // A failure leaves the flag false, so a later init call or success report still runs.
        if (success) {
            initialized.set(true);
        }

        if (DPSdkState.initListener != null) {
            try {
                // Listener exceptions are caught so the callback cannot break startup.
                DPSdkState.initListener.onInitComplete(success);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static void init(Context context, final DPSdkConfig config) {
        if (initialized.get()) {
            return;
        }

        BaseInitializer.init();
        ResourceInitializer.init();
        SdkPreloader.init();
        VodInitializer.init();

        VideoCacheInitializer.init();
        DPGlobalReceiver.init();
        DiggInitializer.init();

        SdkMonitor.getInstance();

        PreloadManager.getInstance().start();
    }

}
