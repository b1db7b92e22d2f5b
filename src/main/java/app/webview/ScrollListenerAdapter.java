/*
 * Forwards both scroll callbacks unchanged to a ScrollListener, including the empty default
 * onScrollChanged unless the listener overrides it.
 */
package app.webview;

import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;

import app.novel.reader.light.scroll.ScrollCallbackBase;

/**
 * Adapter that delegates {@link ScrollCallbackBase} to
 * the hosting {@link ScrollListener}.
 */
public class ScrollListenerAdapter extends ScrollCallbackBase {
    public final ScrollListener listener;
    /**
     * The wrapper is not kept. listener must be non-null because both callbacks dereference it
     * without a check.
     */
    public ScrollListenerAdapter(
            NovelLightBrowserWebViewWarpper warpper,
            ScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY,
                                 int oldX, int oldY) {
        listener.onScrollChanged(scrollX, scrollY, oldX, oldY);
    }

    @Override
    public void onProgressChanged(int progress) {
        listener.onProgressChanged(progress);
    }
}
