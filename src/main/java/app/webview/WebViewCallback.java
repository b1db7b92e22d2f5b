package app.webview;

import android.graphics.Bitmap;

import app.novel.reader.BookOperation;
import app.webview.browser.view.ActivityController;

/**
 * Receives web view events and state queries.
 */
public interface WebViewCallback extends BookOperation {

    /**
     * @param controller the wrapped web view
     * @param uri the URL
     * @return true if the URL was handled
     */
    boolean shouldOverrideUrl(ActivityController controller, String uri);

    /**
     * Lifecycle calls forwarded from the browser host.
     */
    void onDestroyView();
    void onPauseBrowser();
    void onResumeBrowser();
    void onStartBrowser();
    void onStopBrowser();

    /**
     * Page start without a favicon; onPageStarted is the variant that carries one.
     */
    void onPageStart(ActivityController controller, String url);

    void onUrlChanged(String url);

    void onPageFinished(ActivityController controller, String url);
    /**
     * Whether request interception is turned on.
     */
    boolean isInterceptEnabled();
    void onPageCommit(ActivityController controller, String url);
    /**
     * Progress of the current page load.
     */
    void onPageProgress(ActivityController controller, int progress);

    /**
     * The controller may be null when the web view was null.
     */
    void onReceivedError(ActivityController controller, int errorCode, String description, String failingUrl);

    void onPageStarted(ActivityController controller, String startUrl, Bitmap favicon);

    /**
     * Reports a history change and whether cookies were updated with it.
     */
    void onHistoryUpdated(ActivityController controller, String url, boolean isCookieUpdated);
}
