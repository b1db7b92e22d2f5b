/*
 * On a button press, opens the settings screen with an implicit intent started from the dialog
 * fragment, then finishes the host activity.
 */
package app.zenbezo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.baidu.searchbox.SchemeNotSupportDialogActivity;

import app.util.text.builder.TextBuilder;
import app.ui.fragment.BaseMenuFragment;

public class OpenSettingsListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final SchemeNotSupportDialogActivity.MenuFragment host;

    public OpenSettingsListener(SchemeNotSupportDialogActivity.MenuFragment dialogFragment, Activity hostActivity) {
        this.host = dialogFragment;
        this.activity = hostActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Intent settingsIntent = new Intent();
        settingsIntent.setAction("com.baidu.searchbox.action.ABOUT_SETTINGS");
        // Implicit intents passed to startActivity only reach activities that declare the DEFAULT
        // category.
        settingsIntent.addCategory("android.intent.category.DEFAULT");
        BaseMenuFragment settingsHost = host;
        Object activityHoster = settingsHost.getHost();
        // getHost returns null when the fragment is detached. In that case nothing is started or
        // finished, and an IllegalStateException naming the fragment is thrown.
        if (activityHoster != null) {
            settingsHost.startActivityForResult(settingsIntent, -1, null);
            activity.finish();
        } else {
            throw new IllegalStateException(TextBuilder.join("Fragment ", host, " not attached to Activity").toString());
        }
    }
}
