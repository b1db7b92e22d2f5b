/*
 * Event callbacks for a web view: load start and finish, progress, errors, page start, page state,
 * URL changes, page clearing, reset and close. Three methods return answers to the caller: an
 * optional response for a request URL, whether a URL is overridden, and the isBlocked flag.
 */
package app.menu.callback;

import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.lightbrowser.view.LightBrowserView;

public interface WebViewCallback extends LightBrowserView.c {

    WebResourceResponse interceptRequest(BdSailorWebView webView, String url);

    void onProgress(BdSailorWebView webView, int newProgress);

    void onReceivedError(BdSailorWebView webView,
                         int errorCode,
                         String description,
                         String failingUrl);

    void onPageStarted(BdSailorWebView webView,
                       String url,
                       Bitmap favicon);

    void onPageStateChanged(BdSailorWebView webView,
                            String url,
                            boolean isLoading);

    void onUrlChanged(String url);

    void onReset();

    void onLoadStart(BdSailorWebView webView, String url);

    boolean shouldOverrideUrl(BdSailorWebView webView, String url);

    void onLoadFinished(BdSailorWebView webView, String url);

    void onClose();

    void onPageCleared(BdSailorWebView webView, String url);

    boolean isBlocked();
}
