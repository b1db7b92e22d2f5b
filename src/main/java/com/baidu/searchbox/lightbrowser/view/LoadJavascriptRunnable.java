package com.baidu.searchbox.lightbrowser.view;

import app.util.text.builder.TextBuilder;

public class LoadJavascriptRunnable implements Runnable {
    public final String javascript;
    public final LightBrowserWebView webView;

    @Override // java.lang.Runnable
    public void run() {
        String str;
        // The prefix is added only if missing, so "f()" becomes "javascript:f()". The check is
        // case-sensitive.
        if (this.javascript.startsWith("javascript:")) {
            str = this.javascript;
        } else {
            str = TextBuilder.build("javascript:", this.javascript);
        }
        if (LightBrowserWebView.DEBUG) {
            TextBuilder.log("webview load js:", str, "LightBrowserWebView");
        }
        // The script runs through loadUrl on the underlying web view.
        LightBrowserWebView.getWebView(this.webView).loadUrl(str);
    }

    public LoadJavascriptRunnable(LightBrowserWebView obnoVikWebView, String str) {
        this.webView = obnoVikWebView;
        this.javascript = str;
    }
}
