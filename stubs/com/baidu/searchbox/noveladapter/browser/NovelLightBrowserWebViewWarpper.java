// Stand-in for the host app's novel adapter around a light-browser web view (com.baidu.searchbox.noveladapter.browser): it hands out the wrapped view and its controller.
package com.baidu.searchbox.noveladapter.browser;

import com.baidu.searchbox.lightbrowser.view.LightBrowserWebView;

import app.webview.browser.view.ActivityController;

public class NovelLightBrowserWebViewWarpper {

    private final LightBrowserWebView webView;
    private ActivityController controller;

    public NovelLightBrowserWebViewWarpper(LightBrowserWebView webView) {
        this.webView = webView;
    }

    /** The wrapped light-browser web view. */
    public LightBrowserWebView z() {
        return webView;
    }

    /** The controller of the wrapped web view. */
    public ActivityController getActivityController() {
        if (controller == null) {
            controller = new ActivityController(LightBrowserWebView.getWebView(webView));
        }
        return controller;
    }
}
