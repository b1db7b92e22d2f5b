// Stand-in for the host app's light-browser web view holder (com.baidu.searchbox.lightbrowser.view): the page that holds an NG web view.
package com.baidu.searchbox.lightbrowser.view;

import android.content.Context;
import android.view.MotionEvent;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.ng.browser.NgWebView;

import app.browser.core.ng.holder.NgWebViewHolder;
import app.message.RawKey;

public class LightBrowserWebView implements NgWebViewHolder {

    public static boolean DEBUG = false;

    /** Told when the page confirms what the host asked it; the stand-in sets none. */
    public interface StateListener {
        void onConfirmed();
    }

    private final Context context;
    private final NgWebView webView;
    private StateListener stateListener;

    private final RawKey key = new RawKey() {
        @Override
        public String key() {
            return "LightBrowserWebView@" + Integer.toHexString(System.identityHashCode(LightBrowserWebView.this));
        }
    };

    public LightBrowserWebView(Context context) {
        this.context = context;
        this.webView = new NgWebView(context, this);
    }

    /** The page's message key, under which its JS interfaces send their messages. */
    public RawKey B() {
        return key;
    }

    public static NgWebView getWebView(LightBrowserWebView view) {
        return view.webView;
    }

    public static Context getHostContext(LightBrowserWebView view) {
        return view.context;
    }

    public static StateListener getStateListener(LightBrowserWebView view) {
        return view.stateListener;
    }

    public NgWebView getCurrentWebView() {
        return webView;
    }

    public void goBack() {
        webView.goBack();
    }

    /** Hands a touch to the web view; true when it took it. */
    public boolean a(MotionEvent event) {
        return webView.dispatchTouchEvent(event);
    }

    /** Steps back in the web view's history; false when there is none. */
    public boolean F() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** The web view shown. */
    public BdSailorWebView D() {
        return webView;
    }
}
