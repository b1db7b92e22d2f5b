package com.baidu.searchbox.discovery.novel.tab;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import org.json.JSONException;
import org.json.JSONObject;

import novel.home.shelf.tabs.TabInfo;
import novel.sdk.core.shelf.data.tab.ShelfTabCallback;
import novel.jsbridge.NovelJsInterface;

/**
 * A web channel of the novel home (h5 tab): loads the tab's page with the novel JS bridge. Tapping
 * the selected tab again asks the page to refresh through the callback it registered with
 * pullToRefresh; the page ends it with pullToRefreshFinished.
 */
public class NovelCommonWebTab extends NovelTab {

    public final TabInfo info;
    public WebView webView;
    /** The page's novel bridge. */
    public NovelJsInterface shelf;
    /** True from the refresh request until the page reports it finished. */
    public boolean refreshing;

    public NovelCommonWebTab(Context context, TabInfo info) {
        super(context);
        this.info = info;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getContext());
        webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        shelf = new NovelJsInterface(getContext(), null);
        webView.addJavascriptInterface(shelf, "Bdbox_android_novel");
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (info != null && !TextUtils.isEmpty(info.url)) {
            webView.loadUrl(info.url);
        }
        return root;
    }

    @Override
    public void onTabSelected() {
        if (shelf != null && shelf.getPageVisibilityState() == null) {
            // the page has not reported itself yet: show the current book once it does
            shelf.setPageVisibilityListener(new ShelfTabCallback(this));
        }
        if (selected && !refreshing && webView != null && shelf != null
                && !TextUtils.isEmpty(shelf.getRefreshCallback())) {
            refreshing = true;
            webView.loadUrl("javascript:" + shelf.getRefreshCallback() + "()");
        }
        super.onTabSelected();
    }

    /** Tells the page that the given book's page is in the given state ("show"). */
    public void showPage(String gid, String state) {
        if (webView == null || shelf == null || TextUtils.isEmpty(shelf.getTabCallback())) {
            return;
        }
        try {
            JSONObject data = new JSONObject();
            data.put("gid", gid);
            data.put("state", state);
            webView.loadUrl("javascript:" + shelf.getTabCallback() + "(" + data + ")");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Whether a refresh asked of the page is still running. */
    public boolean isRefreshing() {
        return refreshing;
    }

    /** The page finished its refresh with the given result. */
    public void onRefreshFinished(String result) {
        refreshing = false;
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }
}
