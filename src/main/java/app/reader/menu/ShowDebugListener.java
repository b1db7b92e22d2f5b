package app.reader.menu;

import android.content.DialogInterface;

/**
 * The close button of the host's debug message dialog.
 */
public class ShowDebugListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
