/*
 * Marks loading as finished on the outer browser view of a JavaScript object, then reports full
 * progress to that view's progress listener if one is set.
 */
package com.baidu.searchbox.lightbrowser.view;

import android.util.Log;

public class ProgressCompletedRunnable implements Runnable {
    public final LightBrowserView.WiseSearchJavaScriptObject owner;

    @Override // java.lang.Runnable
    public void run() {
        if (LightBrowserView.DEBUG) {
            Log.d("LightBrowserView", "WiseSearchJavaScriptObject : progressCompleted invoked!");
        }
        this.owner.outer.finishLoading();
        // The progress listener is optional; with none set, only loading is finished.
        if (LightBrowserView.getProgressListener(this.owner.outer) != null) {
            // The reported value is always 100, paired with the current web view of the outer
            // view's browser web view.
            LightBrowserView.getProgressListener(this.owner.outer).onProgressChanged(LightBrowserView.getBrowserWebView(this.owner.outer).getCurrentWebView(), 100);
        }
    }

    public ProgressCompletedRunnable(LightBrowserView.WiseSearchJavaScriptObject javaScriptObject) {
        this.owner = javaScriptObject;
    }
}
