package com.baidu.searchbox.novel.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.base.listener.ActivityListener;
import app.webview.browser.view.ActivityController;

/**
 * The novel part's light browser: a page showing one web view that loads the address in the
 * "bdsb_light_start_url" extra. Subclasses name the page (getPageTag) and add their JS bridges in
 * addJavascriptInterfaces, which runs once the web view exists and before the page loads.
 */
public class NovelObnoVikActivity extends Activity implements ActivityListener {

    /** The browser view of the page; it holds the web view's controller. */
    public static class ObnoVikView extends FrameLayout {
        public final ActivityController controller;

        public ObnoVikView(Context context) {
            super(context);
            controller = new ActivityController(context);
            addView(controller.view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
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
            return;
        }
        setContentView(obnoVikView);
        addJavascriptInterfaces();
        String url = getIntent() != null ? getIntent().getStringExtra("bdsb_light_start_url") : null;
        if (!TextUtils.isEmpty(url)) {
            obnoVikView.getWebViewController().webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (obnoVikView != null && obnoVikView.getWebViewController().canGoBack()) {
            obnoVikView.getWebViewController().webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (obnoVikView != null) {
            obnoVikView.getWebViewController().webView.destroy();
        }
        super.onDestroy();
    }
}
