/*
 * Keeps a mutable WebView reference; getZoomLevel ignores it and always returns 0.
 */
package app.webview;

import com.baidu.webkit.sdk.WebView;

import app.novel.reader.BookOperation;

/**
 * Holds a {@link WebView} reference.
 */
public class WebViewWrapper implements BookOperation {
    public WebView webView;

    public WebViewWrapper(WebView webView) {
        this.webView = webView;
    }

    public int getZoomLevel() {
        return 0;
    }
}
