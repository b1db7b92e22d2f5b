/*
 * Builds and shows the mobile-network warning dialog on the given activity. It is a Runnable so
 * that TtsDialogs.runWithNetworkCheck can post it with runOnUiThread. The caller's Callback is
 * wrapped in a MobileNetworkDialogListener, and that wrapper is the dialog's listener. A
 * DialogSwitch is attached as the dialog listener so it can toggle TtsDialogs.suppressed.
 */
package app.novel.tts.dialog;

import android.app.Activity;

import com.example.novelaarmerge.R;

import app.novel.tts.menu.message.MobileNetworkDialogListener;
import novel.ad.util.NovelUiUtils;
import tts.dialog.GlobalTtsDialog;

/**
 * Show Dialog task which will be processed in ui thread.
 */
public final class ShowDialogTask implements Runnable {

    public final Activity activity;

    public final Callback callback;

    public ShowDialogTask(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        String title =
                activity.getString(R.string.novel_global_tts_mobile_network_dialog_title);
        String message =
                activity.getString(R.string.novel_global_tts_mobile_network_dialog_message);
        String checkMessage =
                activity.getString(R.string.novel_global_tts_mobile_network_dialog_checkbox_tips);
        String confirmText =
                activity.getString(R.string.novel_global_tts_mobile_network_dialog_button1);
        // The confirm button uses NC1 and the cancel button uses GC1, the same pairing TtsDialogs
        // uses for the trial dialogs' second and first buttons.
        int confirmColor = NovelUiUtils.getColorById(R.color.NC1);

        String cancelText =
                activity.getString(R.string.novel_global_tts_mobile_network_dialog_button2);
        int cancelColor = NovelUiUtils.getColorById(R.color.GC1);

        // The checkbox starts checked and the dialog data is fixed to true. Both values are set
        // before build().
        GlobalTtsDialog.Builder builder = new GlobalTtsDialog.Builder<Boolean>()
                .setTitle(title)
                .setDescription(message)
                .setCheckboxText(checkMessage)
                .setChecked(true)
                .setData(true)
                .setButton1Text(confirmText)
                .setButton1Color(confirmColor)
                .setButton2Text(cancelText)
                .setButton2Color(cancelColor)
                .setListener(new MobileNetworkDialogListener(callback))
                .setDialogListener(new DialogSwitch());

        // build() returns a Builder, and show is called on that returned object rather than on a
        // separate dialog type.
        GlobalTtsDialog.Builder dialog = builder.build();
        dialog.show(activity);
    }
}
