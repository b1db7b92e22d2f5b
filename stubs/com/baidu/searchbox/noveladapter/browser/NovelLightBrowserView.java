// Stand-in for the host app's novel adapter around a light-browser view (com.baidu.searchbox.noveladapter.browser):
// it loads a url in the light-browser web view, shows the loading view until the page finishes and the error view
// when the page fails, and tells the outside web client about the page.
package com.baidu.searchbox.noveladapter.browser;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.searchbox.lightbrowser.view.LightBrowserView;
import com.baidu.searchbox.lightbrowser.view.LightBrowserWebView;

import novelkit.core.base.platform.web.client.NovelWebViewClient;

public class NovelLightBrowserView extends LightBrowserView {

    private final NovelLightBrowserWebViewWarpper wrapper;
    private View errorView;
    private View loadingView;
    private NovelWebViewClient client = new NovelWebViewClient();

    public NovelLightBrowserView(Context context, int style) {
        super(context);
        wrapper = new NovelLightBrowserWebViewWarpper(getObnoVikWebView());
        LightBrowserWebView.getWebView(getObnoVikWebView()).setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                show(loadingView, true);
                client.onPageStarted(wrapper.getActivityController(), url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return client.shouldOverrideUrlLoading(wrapper.getActivityController(), request.getUrl().toString());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                show(loadingView, false);
                client.onPageFinished(wrapper.getActivityController(), url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    show(errorView, true);
                }
            }
        });
    }

    public NovelLightBrowserWebViewWarpper getObnoVikWebViewWarpper() {
        return wrapper;
    }

    public void setErrorView(View view) {
        errorView = replace(errorView, view);
    }

    public void setLoadingView(View view) {
        loadingView = replace(loadingView, view);
    }

    public void setExternalWebViewClient(NovelWebViewClient webViewClient) {
        client = webViewClient;
    }

    public void loadUrl(String url) {
        show(errorView, false);
        LightBrowserWebView.getWebView(getObnoVikWebView()).loadUrl(url);
    }

    private View replace(View old, View view) {
        if (old != null) {
            removeView(old);
        }
        if (view != null) {
            view.setVisibility(View.GONE);
            addView(view);
        }
        return view;
    }

    private static void show(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}
