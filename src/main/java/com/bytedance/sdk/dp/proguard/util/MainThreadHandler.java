/*
 * Forwards messages to a HandlerCallback that is held only weakly, so a pending message does not
 * keep the callback alive; once the callback is collected, messages are dropped. The one-argument
 * constructor binds to the calling thread's looper.
 */
package com.bytedance.sdk.dp.proguard.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class MainThreadHandler extends Handler {

    private final WeakReference<HandlerCallback> listenerRef;

    public MainThreadHandler(HandlerCallback listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    public MainThreadHandler(Looper looper, HandlerCallback listener) {
        super(looper);
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        HandlerCallback listener = listenerRef.get();
        if (listener != null && msg != null) {
            listener.onMessage(msg);
        }
    }

    public interface HandlerCallback {
        void onMessage(Message msg);
    }
}
