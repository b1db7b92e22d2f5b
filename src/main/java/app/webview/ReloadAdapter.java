/*
 * Turns a CallbackBase success into a Reloadable.refresh call. The constructor ignores the wrapper
 * argument and keeps only the listener, which must be non-null.
 */
package app.webview;

import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;

import app.menu.base.CallbackBase;

/**
 * Adapter that delegates {@link CallbackBase} to the
 * hosting {@link Reloadable}.
 */
public class ReloadAdapter implements CallbackBase {
    public final Reloadable listener;
    public ReloadAdapter(NovelLightBrowserWebViewWarpper warpper,
                          Reloadable listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        listener.refresh();
    }
}
