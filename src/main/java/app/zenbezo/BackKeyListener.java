/*
 * Dialog key listener that finishes the host activity on the back key and consumes that key; any
 * other key passes on.
 */
package app.zenbezo;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.baidu.searchbox.SchemeNotSupportDialogActivity;

public class BackKeyListener implements DialogInterface.OnKeyListener {
    public final Activity activity;

    public BackKeyListener(SchemeNotSupportDialogActivity.MenuFragment host, Activity hostActivity) {
        this.activity = hostActivity;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        int event2 = event.getKeyCode();
        // 4 is KeyEvent.KEYCODE_BACK. The key action is not checked, so both down and up events
        // match.
        if (event2 == 4) {
            activity.finish();
            return true;
        } else {
            return false;
        }
    }
}
