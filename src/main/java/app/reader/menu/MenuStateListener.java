/*
 * Callback pair for a menu becoming visible and then becoming hidden again.
 */
package app.reader.menu;

public interface MenuStateListener {
    void onMenuShow();

    void onMenuHide();
}
