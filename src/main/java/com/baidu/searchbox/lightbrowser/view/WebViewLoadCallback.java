/*
 * Receives a boolean result and, only when it is true, calls onConfirmed on the web view's state
 * listener.
 */
package com.baidu.searchbox.lightbrowser.view;

import app.jsbridge.api.Callback;

public class WebViewLoadCallback implements Callback<Boolean> {
    public final LightBrowserWebView view;

    @Override // app.jsbridge.api.Callback
    public void onResult(Boolean bool) {
        // A false result, or no state listener, leaves onConfirmed uncalled.
        if (bool.booleanValue() && LightBrowserWebView.getStateListener(this.view) != null) {
            LightBrowserWebView.getStateListener(this.view).onConfirmed();
        }
    }

    public WebViewLoadCallback(LightBrowserWebView obnoVikWebView) {
        this.view = obnoVikWebView;
    }
}
