package app.menu.host;

import app.menu.callback.MenuDataSource;
import app.toolbar.ToolbarController;
import app.toolbar.ToolbarHolder;

/**
 * A page that holds the light browser's toolbar: the toolbar's listeners cast their holder to it
 * to reach the page's menu data (delegate) and to hand back what the page must do itself.
 * The light browser's toolbar controller (obnovik.toolbar.tools.ToolbarController) is the one.
 */
public abstract class MenuHost implements ToolbarHolder, ToolbarController {

    /** The page's menu items and state; null when the page gives none. */
    public MenuDataSource delegate;

    /** The toolbar's back item was tapped and nothing took the tap. */
    public abstract void notifyHost();

    /** The action bar's menu button was tapped. */
    public abstract void onAttach();

    /** As the toolbar pages do: the extra as it is. */
    @Override
    public Object resolve(Object extra) {
        return extra;
    }

    /** The toolbar's state (its tag). */
    @Override
    public Object current() {
        return getTag();
    }
}
