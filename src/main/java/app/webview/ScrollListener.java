/*
 * Base for scroll callbacks. Subclasses must implement onProgressChanged, and need to override
 * onScrollChanged only when scroll offsets matter to them.
 */
package app.webview;

import app.novel.reader.BookOperation;
import app.novel.reader.light.scroll.ScrollCallbackBase;

/**
 * Scroll callback whose scroll-change handler does nothing by default.
 */
public abstract class ScrollListener extends ScrollCallbackBase implements BookOperation {
    @Override
    public void onScrollChanged(int scrollX, int scrollY,
                                int oldScrollX, int oldScrollY) {
    }

    @Override
    public abstract void onProgressChanged(int progress);
}
