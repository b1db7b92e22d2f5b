/*
 * Closes the shelf popup when the back or menu key is released and consumes that event; any other
 * key or action returns false so normal handling continues.
 */
package app.novel.freeread;

import android.view.KeyEvent;
import android.view.View;

public class ShelfMenuKeyListener implements View.OnKeyListener {
    public final ShelfEditMenu popMenu;

    public ShelfMenuKeyListener(ShelfEditMenu popMenu) {
        this.popMenu = popMenu;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the up event counts, so the matching key-down is left unhandled.
        if (event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        // Back and menu keys close the popup
        if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_MENU) {
            return false;
        }
        popMenu.popup.dismiss();
        return true;
    }
}
