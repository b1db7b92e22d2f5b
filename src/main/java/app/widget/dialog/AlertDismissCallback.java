/*
 * Night-mode listener that, on every mode change, calls b() and then d() on the held alert dialog,
 * ignoring the mode flag it receives.
 */
package app.widget.dialog;

import app.theme.listener.NightModeListener;

import com.baidu.android.ext.widget.dialog.BdAlertDialog;

public class AlertDismissCallback implements NightModeListener {
    public final BdAlertDialog dialog;

    public AlertDismissCallback(BdAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        dialog.b();
        dialog.d();
    }
}
