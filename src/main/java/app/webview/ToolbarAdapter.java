/*
 * Answers each ToolbarHostApi query through the same-named ToolbarHost method, with no caching, so
 * each result reflects the host's state at call time. BrowserContainer builds one of these only
 * when a toolbar host is supplied.
 */
package app.webview;

import android.widget.LinearLayout;

import app.novel.reader.light.presenter.api.ToolbarHostApi;

/**
 * Adapter that delegates {@link ToolbarHostApi} to
 * the hosting {@link ToolbarHost}.
 */
public class ToolbarAdapter implements ToolbarHostApi {

    public final ToolbarHost toolbar;

    /**
     * The container parameter is unused; only toolbar is stored.
     */
    public ToolbarAdapter(BrowserContainer container, ToolbarHost toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public boolean canGoBack() {
        return toolbar.canGoBack();
    }

    @Override
    public boolean isLoaded() {
        return toolbar.isLoaded();
    }

    @Override
    public String getName() {
        return toolbar.getName();
    }

    @Override
    public LinearLayout getContainer() {
        return toolbar.getContainer();
    }

    @Override
    public boolean isVisible() {
        return toolbar.isVisible();
    }
}
