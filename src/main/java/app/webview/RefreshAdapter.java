package app.webview;

import app.novel.reader.action.core.ActionHelper;
import app.novel.reader.action.core.ActionHolder;
import app.novel.reader.light.presenter.api.ReloadApi;

/**
 * Adapter that runs the held action when a refresh is requested.
 */
public class RefreshAdapter implements ReloadApi {

    /**
     * Holds the action to run on refresh.
     */
    public final ActionHolder refreshTarget;

    /**
     * The container argument is not kept.
     */
    public RefreshAdapter(BrowserContainer container, ActionHolder refreshTarget) {
        this.refreshTarget = refreshTarget;
    }

    @Override
    public void requestRefresh() {
        // The action is read at call time, so later changes to the holder take effect.
        ActionHelper.run(refreshTarget.action);
    }
}
