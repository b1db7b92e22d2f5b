/*
 * Declares the callbacks that a BdSailorWebView's owner gets from the light browser. They cover
 * page load stages, request interception, URL override choices, and the browser's start, resume,
 * pause, stop and view-destroy lifecycle.
 */
package app.webview;

import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;

import com.baidu.browser.sailor.BdSailorWebView;

/**
 * Web view events and browser lifecycle calls as the light browser delivers them.
 */
public interface WebViewClientApi {
    /**
     * Returns an android.webkit WebResourceResponse for the given url.
     */
    WebResourceResponse shouldInterceptRequest(BdSailorWebView view, String url);

    void onPageProgress(BdSailorWebView view, int progress);

    void onReceivedError(BdSailorWebView view, int errorCode, String description, String failingUrl);

    void onPageStarted(BdSailorWebView view, String startUrl, Bitmap favicon);

    void onHistoryUpdated(BdSailorWebView view, String url, boolean isCookieUpdated);

    void onUrlChanged(String uri);

    void onStartBrowser();

    void onPageFinished(BdSailorWebView view, String url);

    void onStopBrowser();

    boolean shouldOverrideUrl(BdSailorWebView view, String url);

    void onDestroyView();

    void onPageStart(BdSailorWebView view, String startUrl);

    void onResumeBrowser();

    void onPageCommit(BdSailorWebView view, String url);

    boolean isInterceptEnabled();

    void onPauseBrowser();
}
