/*
 * Looks up the command name mapped to the clicked MenuItem and invokes it by name on the
 * controller's FBReader, with no arguments. It always returns true, which marks the click as
 * consumed.
 */
package app.reader.menu;

import android.view.MenuItem;

public class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final MenuController owner;

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // An item missing from the map yields a null key, which is still passed to invokeMethod.
        final String key = owner.commandsByItem.get(item);
        owner.owner.invokeMethod(key, new Object[0]);
        return true;
    }

    public MenuItemClickListener(MenuController controller) {
        owner = controller;
    }
}
