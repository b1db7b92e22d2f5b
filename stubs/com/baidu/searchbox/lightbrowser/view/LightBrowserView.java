// Stand-in for the host app's light-browser view (com.baidu.searchbox.lightbrowser.view): the page view that holds a light-browser web view.
// It shows no loading view and has no load or progress listeners: finishing a load and its notices change nothing.
package com.baidu.searchbox.lightbrowser.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.baidu.searchbox.ng.browser.NgWebView;

public class LightBrowserView extends FrameLayout {

    public static boolean DEBUG = false;

    /** What the host tells about the web view's pages. */
    public interface c {
    }

    private final LightBrowserWebView webView;

    public LightBrowserView(Context context) {
        super(context);
        webView = new LightBrowserWebView(context);
        addView(LightBrowserWebView.getWebView(webView));
    }

    public LightBrowserWebView getObnoVikWebView() {
        return webView;
    }

    public static LightBrowserWebView getBrowserWebView(LightBrowserView view) {
        return view.webView;
    }

    /** Told how far the page has loaded. */
    public interface ProgressListener {
        void onProgressChanged(NgWebView webView, int progress);
    }

    public static ProgressListener getProgressListener(LightBrowserView view) {
        return null;
    }

    /** The page's JS object of this view. */
    public class WiseSearchJavaScriptObject {
        public final LightBrowserView outer = LightBrowserView.this;
    }

    public void finishLoading() {
    }

    public static void notifyLoadSuccess(LightBrowserView view) {
    }

    public static void notifyLoadFailed(LightBrowserView view, int errorCode) {
    }

    /** Restores the web view's saved state (its history), if any was saved. */
    public void c(Bundle savedState) {
        if (savedState != null) {
            webView.D().restoreState(savedState);
        }
    }

    /** Releases the web view: it is destroyed. */
    public void B() {
        webView.D().destroy();
    }
}
