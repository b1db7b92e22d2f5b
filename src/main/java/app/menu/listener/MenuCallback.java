/*
 * Interface with no methods, implemented by MenuItemBase in the menu package.
 */
package app.menu.listener;

public interface MenuCallback {
}
