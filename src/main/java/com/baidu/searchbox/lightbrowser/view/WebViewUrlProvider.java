package com.baidu.searchbox.lightbrowser.view;

import java.lang.ref.WeakReference;

import app.message.RawKey;

/**
 * Holds the web view weakly so this key does not keep it alive. Once the view is collected, key
 * returns "".
 */
public class WebViewUrlProvider extends RawKey {
    public final WeakReference viewRef;

    @Override // app.message.RawKey
    public String key() {
        LightBrowserWebView obnoVikWebView = (LightBrowserWebView) this.viewRef.get();
        if (obnoVikWebView != null) {
            return LightBrowserWebView.getWebView(obnoVikWebView).getUrl();
        }
        return "";
    }

    /**
     * The web view argument is not stored; only the weak reference is kept.
     */
    public WebViewUrlProvider(LightBrowserWebView obnoVikWebView, WeakReference weakReference) {
        this.viewRef = weakReference;
    }
}
