/*
 * Polls AppLog.getDid() on the main looper until a device id is available, then reports success or
 * failure once to the listener passed to fetch. The singleton keeps one handler and one current
 * callback. A new fetch cancels pending polls and replaces the earlier listener, which then never
 * receives a result.
 */
package com.bytedance.sdk.dp.proguard.util;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;

public class NetworkObserver implements MainThreadHandler.HandlerCallback {

    private static volatile NetworkObserver instance;

    public static NetworkObserver getInstance() {
        if (instance == null) {
            synchronized (NetworkObserver.class) {
                if (instance == null) {
                    instance = new NetworkObserver();
                }
            }
        }
        return instance;
    }

    private NetworkObserver() {
    }

    private MainThreadHandler handler = new MainThreadHandler(Looper.getMainLooper(), this);

    private int retryCount = 0;

    private NetworkListener callback;

    public void fetch(NetworkListener callback) {
        retryCount = 0;
        this.callback = callback;
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(0x3c);
    }

    @Override
    public void onMessage(Message msg) {
        // The first check runs at once and later checks run 50 ms apart. retryCount passes 20 on
        // the 21st empty check, about a second after fetch, which ends polling with false.
        if (msg.what == 0x3c) {
            ++retryCount;
            if (TextUtils.isEmpty(AppLog.getDid())) {
                if (retryCount > 20) {
                    handler.removeCallbacksAndMessages(null);

                    if (callback != null) {
                        callback.onResult(false);
                        LogUtils.debug("AppLogDidUtils", "get did false: " + retryCount);
                    }
                } else {
                    handler.sendEmptyMessageDelayed(0x3c,50);
                }
            } else {
                handler.removeCallbacksAndMessages(null);
                if (callback != null) {
                    callback.onResult(true);
                    LogUtils.debug("AppLogDidUtils", "get did true: " + retryCount);
                }
            }
        }
    }

    public interface NetworkListener {
        void onResult(boolean success);
    }
}
