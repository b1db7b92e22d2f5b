/*
 * Top-tab channel that shows the recommend page in a WebView with JavaScript on and the novel
 * bridge attached. The view is built and loaded in onCreateView and released in onDestroy.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import app.data.model.TaskRegistry;
import novel.jsbridge.NovelJsInterface;
import novel.util.NovelUtils;

/**
 * The recommend channel of the novel home's top tabs: the novel site's recommend page, with the
 * novel JS bridge.
 */
public class NovelRecommendTab extends NovelTab {

    public WebView webView;

    public NovelRecommendTab(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // The bridge is created fresh for each view and kept in no field.
        webView.addJavascriptInterface(new NovelJsInterface(getContext(), null), "Bdbox_android_novel");
        // The recommend URL gets TaskRegistry's parameters first, then the home activity's common
        // parameters are added to that result.
        webView.loadUrl(NovelHomeActivity.addCommonParams(TaskRegistry.appendParams(NovelUtils.getRecommendUrl())));
        return webView;
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Nulling the field makes a second onDestroy a no-op.
            webView.destroy();
            webView = null;
        }
    }
}
