/*
 * Night-mode listener that sets the dim behind the dialog window to 0.65 in night mode and 0.5
 * otherwise, and then calls the dialog's d() and c().
 */
package app.widget.dialog;

import android.view.Window;

import app.theme.NightMode;
import app.theme.listener.NightModeListener;

import com.baidu.android.ext.widget.dialog.BdDialog;

public class DialogDimListener implements NightModeListener {
    public final BdDialog dialog;

    public DialogDimListener(BdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        Window window;
        float dimAmount;
        // The mode comes from NightMode.isNightMode(), not from the isNightMode argument.
        if (NightMode.isNightMode()) {
            window = dialog.getWindow();
            dimAmount = 0.65f;
        } else {
            window = dialog.getWindow();
            dimAmount = 0.5f;
        }
        window.setDimAmount(dimAmount);
        dialog.d();
        dialog.c();
    }
}
