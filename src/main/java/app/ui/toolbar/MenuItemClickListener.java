package app.ui.toolbar;

import android.view.View;

import app.menu.MenuClickListener;
import app.toolbar.MenuItem;
import app.novel.detail.DetailActionHandler;
import app.ui.MenuEntry;

/**
 * Forwards toolbar menu clicks to a detail action handler, wrapping each clicked item in a new
 * MenuEntry built from its data.
 */
public class MenuItemClickListener implements MenuClickListener
    {
        public final DetailActionHandler menuCallback;
        
        public MenuItemClickListener(ToolbarActivity activity, DetailActionHandler handler) {
            menuCallback = handler;
        }
        
        @Override
        public boolean onClick(View v, MenuItem item) {
            if (menuCallback != null) {
                menuCallback.onAction(v, new MenuEntry(item.data));
            }
            // Always returns false after forwarding, even when no handler is set.
            return false;
        }
    }
