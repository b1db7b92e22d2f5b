/*
 * Bridges the browser's web view client callbacks to a WebViewCallback. Callbacks that carry a
 * BdSailorWebView pass it on wrapped in a fresh ActivityController, or as null when the view is
 * null. Lifecycle and URL-change callbacks are forwarded without wrapping, and boolean answers
 * come straight from the listener.
 */
package app.webview;

import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;

import com.baidu.browser.sailor.BdSailorWebView;


import app.webview.browser.view.ActivityController;

/**
 * Adapter that delegates {@link WebViewClientApi} to
 * the hosting {@link WebViewCallback}.
 */
public class WebViewClientAdapter implements WebViewClientApi {

    public final WebViewCallback listener;

    /**
     * The container argument is not kept. listener must be non-null because each callback uses it
     * without a check.
     */
    public WebViewClientAdapter(BrowserContainer container, WebViewCallback listener) {
        this.listener = listener;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(BdSailorWebView view, String url) {
        return null;
    }

    @Override
    public void onPageProgress(BdSailorWebView view, int progress) {
        // Wrappers are not cached, so two callbacks for the same view give the listener two
        // different ActivityController objects.
        listener.onPageProgress(
                view == null ? null : new ActivityController(view), progress);
    }

    @Override
    public void onReceivedError(BdSailorWebView view, int errorCode, String description, String failingUrl) {
        listener.onReceivedError(
                view == null ? null : new ActivityController(view),
                errorCode, description, failingUrl);
    }

    @Override
    public void onPageStarted(BdSailorWebView view, String startUrl, Bitmap favicon) {
        listener.onPageStarted(
                view == null ? null : new ActivityController(view),
                startUrl, favicon);
    }

    @Override
    public void onHistoryUpdated(BdSailorWebView view, String url, boolean isCookieUpdated) {
        listener.onHistoryUpdated(
                view == null ? null : new ActivityController(view),
                url, isCookieUpdated);
    }

    @Override
    public void onUrlChanged(String uri) {
        listener.onUrlChanged(uri);
    }

    @Override
    public void onStartBrowser() {
        listener.onStartBrowser();
    }

    @Override
    public void onPageFinished(BdSailorWebView view, String url) {
        listener.onPageFinished(
                view == null ? null : new ActivityController(view), url);
    }

    @Override
    public void onStopBrowser() {
        listener.onStopBrowser();
    }

    @Override
    public boolean shouldOverrideUrl(BdSailorWebView view, String url) {
        // Returns the listener's answer as is: true means the URL was handled.
        return listener.shouldOverrideUrl(
                view == null ? null : new ActivityController(view), url);
    }

    @Override
    public void onDestroyView() {
        listener.onDestroyView();
    }

    @Override
    public void onPageStart(BdSailorWebView view, String startUrl) {
        listener.onPageStart(
                view == null ? null : new ActivityController(view), startUrl);
    }

    @Override
    public void onResumeBrowser() {
        listener.onResumeBrowser();
    }

    @Override
    public void onPageCommit(BdSailorWebView view, String url) {
        listener.onPageCommit(
                view == null ? null : new ActivityController(view), url);
    }

    @Override
    public boolean isInterceptEnabled() {
        // Only reports the listener's flag; this adapter does not act on it.
        return listener.isInterceptEnabled();
    }

    @Override
    public void onPauseBrowser() {
        listener.onPauseBrowser();
    }
}
