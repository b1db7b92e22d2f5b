package app.webview;

import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserView;

import app.novel.reader.page.UriCallback;
import app.novel.reader.sdk.browser.ResponseCallback;
import app.novel.reader.sdk.browser.impl.ResponseCallbackImpl;

/**
 * Implements UriCallback by delegating to the browser view held by
 * the bridge.
 *
 * @see UriCallback the callback interface
 */
public class WebPageWrapper implements UriCallback {
    /**
     * Must be a ResponseCallbackImpl; both methods cast it and throw otherwise.
     */
    public final ResponseCallback bridge;

    /**
     * @param browser the host browser view
     * @param bridge the callback to bridge to
     */
    public WebPageWrapper(NovelLightBrowserView browser,
            ResponseCallback bridge) {
        // The browser argument is not kept; the bridge's own browser is used.
        this.bridge = bridge;
    }

    @Override
    public String getCurrentPageUrl() {
        NovelLightBrowserView bv = ((ResponseCallbackImpl) bridge).browser;
        // Reads the browser each call, so it must be set by then.
        return bv.getCurrentPageUrl();
    }

    @Override
    public void sendToPage(String event, String data) {
        NovelLightBrowserView bv = ((ResponseCallbackImpl) bridge).browser;
        // Sends the event and its data to the page through the browser view.
        bv.b(event, data);
    }
}
