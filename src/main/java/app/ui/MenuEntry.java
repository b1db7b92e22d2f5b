package app.ui;

import app.action.ActionInfo;
import app.toolbar.MenuItem;

/** A toolbar menu item with the action it asks for, handed to the page's action handler. */
public class MenuEntry {
    public final MenuItem menuItem;
    public final ActionInfo info;

    public MenuEntry(MenuItem item) {
        this.menuItem = item;
        this.info = new ActionInfo(item.id);
    }
}
