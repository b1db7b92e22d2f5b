/*
 * Adapts a caller's Reloadable to the CallbackBase the host expects, so the host's success signal
 * reloads that target.
 */
package app.browser.bridge;

import app.menu.base.CallbackBase;
import app.webview.Reloadable;

/**
 * 将 {@link CallbackBase#onSuccess()} 转发给 {@link Reloadable#refresh()}。
 */
public class ForwardingCallback implements CallbackBase {
    public final Reloadable callback;

    public ForwardingCallback(ObnoVikBridge bridge, Reloadable callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        this.callback.refresh();
    }
}
