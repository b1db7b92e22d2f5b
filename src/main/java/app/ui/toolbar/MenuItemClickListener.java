package app.ui.toolbar;

import android.view.View;

import app.toolbar.ItemClickListener;
import app.toolbar.MenuItem;
import app.novel.detail.DetailActionHandler;
import app.ui.MenuEntry;

/**
 * Forwards toolbar menu clicks to a detail action handler, wrapping each clicked item in a new
 * MenuEntry built from it.
 */
public class MenuItemClickListener implements ItemClickListener
    {
        public final DetailActionHandler menuCallback;
        
        public MenuItemClickListener(ToolbarActivity activity, DetailActionHandler handler) {
            menuCallback = handler;
        }
        
        @Override
        public boolean onItemClick(View v, MenuItem item) {
            if (menuCallback != null) {
                menuCallback.onAction(v, new MenuEntry(item));
            }
            // Always returns false after forwarding, even when no handler is set.
            return false;
        }
    }
