/*
 * Closes the pay menu popup through its controller when the back or menu key is released.
 */
package app.novel.pay.ui;

import android.view.KeyEvent;
import android.view.View;

public class DismissKeyListener implements View.OnKeyListener {
    public final PayMenuPopup dialog;

    public DismissKeyListener(PayMenuPopup dialog, PayPopupController popupController) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_UP of these two keys is consumed; key-down and every other key return false
        // and go on to other handlers.
        if (event.getAction() == KeyEvent.ACTION_UP
                && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU)) {
            dialog.controller.dismiss();
            return true;
        }
        return false;
    }
}
