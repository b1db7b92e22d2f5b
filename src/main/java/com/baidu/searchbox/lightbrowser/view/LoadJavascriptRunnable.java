/*
 * Runnable that loads a script into the light browser's inner web view through loadUrl.
 */
package com.baidu.searchbox.lightbrowser.view;

import app.util.text.builder.TextBuilder;

public class LoadJavascriptRunnable implements Runnable {
    public final String javascript;
    public final LightBrowserWebView webView;

    @Override // java.lang.Runnable
    public void run() {
        String url;
        // loadUrl runs script only with the javascript: scheme, so the prefix is added when
        // absent: "foo()" becomes "javascript:foo()", while an already prefixed string passes
        // unchanged.
        if (this.javascript.startsWith("javascript:")) {
            url = this.javascript;
        } else {
            url = TextBuilder.build("javascript:", this.javascript);
        }
        if (LightBrowserWebView.DEBUG) {
            TextBuilder.log("webview load js:", url, "LightBrowserWebView");
        }
        LightBrowserWebView.getWebView(this.webView).loadUrl(url);
    }

    public LoadJavascriptRunnable(LightBrowserWebView obnoVikWebView, String javascript) {
        this.webView = obnoVikWebView;
        this.javascript = javascript;
    }
}
