package com.baidu.searchbox.novel.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.baidu.searchbox.lightbrowser.view.LightBrowserView;

import app.base.listener.ActivityListener;
import app.webview.ActivityHost;
import app.webview.BrowserContainer;
import app.webview.browser.view.ActivityController;
import obnovik.toolbar.ObnoVikPresenter;

/**
 * The novel part's light browser: a page showing one web view that loads the address in the
 * "bdsb_light_start_url" extra. Subclasses name the page (getPageTag) and add their JS bridges in
 * addJavascriptInterfaces, which runs once the web view exists and before the page loads.
 * The light browser's presenter (ObnoVikPresenter, made by its BrowserContainer with this page as host)
 * puts the page on screen between its title bar and toolbar and takes the back key.
 */
public class NovelObnoVikActivity extends Activity implements ActivityListener, ActivityHost {

    /** The light-browser view of the page; it holds the web view's controller. */
    public static class ObnoVikView extends LightBrowserView {
        public final ActivityController controller;

        public ObnoVikView(Context context) {
            super(context);
            controller = new ActivityController(getObnoVikWebView().D());
            controller.webView.getSettings().setJavaScriptEnabled(true);
        }

        /** The container of the web view (the view itself). */
        public ObnoVikView getBrowserContainer() {
            return this;
        }

        public ActivityController getWebViewController() {
            return controller;
        }
    }

    public ObnoVikView obnoVikView;
    public ObnoVikPresenter presenter;
    /** False when the web view could not be made (no WebView on the device); the page then closes. */
    public boolean readerReady;

    public String getPageTag() {
        return getClass().getSimpleName();
    }

    /** Adds the page's JS bridges; called after the web view was made and before it loads. */
    public void addJavascriptInterfaces() {
    }

    public ObnoVikView getObnoVikView() {
        return obnoVikView;
    }

    public boolean isReaderReady() {
        return readerReady;
    }

    public void addJavascriptInterface(Object bridge, String name) {
        if (obnoVikView != null && obnoVikView.getWebViewController().webView != null) {
            obnoVikView.getWebViewController().webView.addJavascriptInterface(bridge, name);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            obnoVikView = new ObnoVikView(this);
        } catch (RuntimeException e) {
            // A device without a usable WebView cannot show the page.
            obnoVikView = null;
        }
        readerReady = obnoVikView != null;
        if (!readerReady) {
            finish();
            return;
        }
        addJavascriptInterfaces();
        presenter = new BrowserContainer(this, null, null, null).handler;
        presenter.obnoVikView = obnoVikView;
        presenter.initPresenter();
        String url = getIntent() != null ? getIntent().getStringExtra("bdsb_light_start_url") : null;
        if (!TextUtils.isEmpty(url)) {
            obnoVikView.getWebViewController().webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (presenter != null) {
            presenter.handleBackKey();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (presenter != null && presenter.onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onStop() {
        if (presenter != null) {
            presenter.onStop();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void finishHost() {
        finish();
    }

    @Override
    public boolean isActive() {
        return !isFinishing() && !isDestroyed();
    }
}
