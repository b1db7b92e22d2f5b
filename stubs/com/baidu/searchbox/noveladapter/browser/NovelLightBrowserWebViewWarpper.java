// Stand-in for the host app's novel adapter around a light-browser web view (com.baidu.searchbox.noveladapter.browser): it hands out the wrapped view.
package com.baidu.searchbox.noveladapter.browser;

import com.baidu.searchbox.lightbrowser.view.LightBrowserWebView;

public class NovelLightBrowserWebViewWarpper {

    private final LightBrowserWebView webView;

    public NovelLightBrowserWebViewWarpper(LightBrowserWebView webView) {
        this.webView = webView;
    }

    /** The wrapped light-browser web view. */
    public LightBrowserWebView z() {
        return webView;
    }
}
