package app.webview;

import com.baidu.searchbox.lightbrowser.view.LightBrowserView;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;

import app.novel.reader.BookOperation;

/**
 * Exposes the web view of a {@link LightBrowserView} as a
 * NovelLightBrowserWebViewWarpper.
 */
public class ObnoVikWrapper implements BookOperation {
    public LightBrowserView browserView;
    public ObnoVikWrapper(LightBrowserView browserView) {
        this.browserView = browserView;
    }
    /**
     * Return a NovelLightBrowserWebViewWarpper around the browser's
     * web view if available, null otherwise.
     */
    public NovelLightBrowserWebViewWarpper getWrapper() {
        // Returns null when either the browser or its web view is missing.
        if (this.browserView != null
                && this.browserView.getObnoVikWebView() != null) {
            // Builds a new wrapper on each call.
            return new NovelLightBrowserWebViewWarpper(this.browserView.getObnoVikWebView());
        }
        return null;
    }
}
