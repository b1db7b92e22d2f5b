/*
 * Callback base for events from the imported web view type. Subclasses must handle page start,
 * finish, commit-visible, load errors and URL overriding; the other hooks have defaults that
 * either do nothing or take the refusing choice.
 */
package app.core.webkit;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.baidu.browser.sailor.BdSailorWebView;

public abstract class SailorWebViewListener {

    public abstract void onPageStarted(BdSailorWebView view, String url, Bitmap favicon);

    public abstract void onPageFinished(BdSailorWebView view, String url);

    public abstract void onReceivedError(BdSailorWebView view, int errorCode, String description, String failingUrl);

    /**
     * HTTP authentication is cancelled by default, so a page requiring credentials fails unless a
     * subclass overrides this.
     */
    public void onReceivedHttpAuthRequest(BdSailorWebView view, HttpAuthHandler handler, String host, String realm) {
        handler.cancel();
    }

    /**
     * SSL errors are cancelled by default rather than proceeded past, so the load stops on any
     * certificate problem.
     */
    public void onReceivedSslError(BdSailorWebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    /**
     * Returning false reports the key as not consumed.
     */
    public boolean onKeyDown(BdSailorWebView view, KeyEvent event) {
        return false;
    }

    public void onKeyEvent(BdSailorWebView view, KeyEvent event) {

    }

    public void onPageStateChanged(BdSailorWebView view, String url, boolean isLoading) {
    }

    public abstract void onPageCommitVisible(BdSailorWebView view, String url);

    public abstract boolean shouldOverrideUrlLoading(BdSailorWebView view, String url);

    /**
     * Null means no substitute response is supplied for the URL.
     */
    public WebResourceResponse shouldInterceptRequest(BdSailorWebView view, String url) {
        return null;
    }

    public void onReceivedResponse(BdSailorWebView view, WebResourceRequest request, WebResourceResponse response) {
    }

    public void onReceivedResourceError(BdSailorWebView view, WebResourceRequest request, WebResourceError error) {
    }

    public void onReceivedTitle(BdSailorWebView view, String title) {
    }

    public void onScale(BdSailorWebView view, float oldScale, float newScale) {

    }

    /**
     * Only the first message is sent on, untouched; the second is ignored.
     */
    public void onCreateWindow(BdSailorWebView view, Message resultMsg, Message resultMsg2) {
        resultMsg.sendToTarget();
    }

    public void onDownloadStart(BdSailorWebView view, String url, String userAgent, String contentDisposition) {

    }
}
