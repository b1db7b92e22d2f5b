/*
 * Sends Back and Menu key releases to PayPopupWindow.dismiss and consumes them; other keys are
 * passed on.
 */
package app.novel.pay.preview;

import android.view.KeyEvent;
import android.view.View;

public class PopupKeyListener implements View.OnKeyListener {
    public final PayPopupWindow popup;

    public PopupKeyListener(PayPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP gives one dismiss per key press, and the matching ACTION_DOWN
        // is not consumed.
        if (event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                popup.dismiss();
                return true;
            default:
                return false;
        }
    }
}
