/*
 * Steps the held web view back in its history when it can go back; otherwise finishes the activity
 * that hosts it.
 */
package com.baidu.searchbox.lightbrowser.view;

import android.app.Activity;

public class BackOrFinishRunnable implements Runnable {
    public final WebViewHolder holder;

    @Override // java.lang.Runnable
    public void run() {
        if (LightBrowserWebView.getWebView(this.holder.view).canGoBack()) {
            this.holder.view.goBack();
            return;
        }
        // The host context is cast to Activity, and a null one means nothing is finished.
        Activity activity = (Activity) LightBrowserWebView.getHostContext(this.holder.view);
        if (activity != null) {
            activity.finish();
        }
    }

    public BackOrFinishRunnable(WebViewHolder webViewHolder) {
        this.holder = webViewHolder;
    }
}
