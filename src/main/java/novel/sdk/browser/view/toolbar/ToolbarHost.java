package novel.sdk.browser.view.toolbar;

import app.toolbar.ToolbarHolder;

/**
 * A toolbar holder that also keeps the page's title bar state (its data) beside the toolbar tag.
 */
public interface ToolbarHost extends ToolbarHolder {

    Object setData(Object data);

    Object getData();
}
