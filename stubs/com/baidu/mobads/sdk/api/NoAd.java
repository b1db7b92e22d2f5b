// Stand-in for the Baidu ad/content SDK (com.baidu.mobads.sdk.api): the one answer it has, posted on the main thread.
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;

final class NoAd {
    static final int CODE = 204;
    static final String MESSAGE = "no ad";

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
