/*
 * Dialog button listener that finishes the host activity whichever button was pressed; the
 * fragment argument is not kept.
 */
package app.zenbezo;

import android.app.Activity;
import android.content.DialogInterface;

import com.baidu.searchbox.SchemeNotSupportDialogActivity;

public class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public FinishOnClickListener(SchemeNotSupportDialogActivity.MenuFragment dialogFragment, Activity hostActivity) {
        this.activity = hostActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        activity.finish();
    }
}
