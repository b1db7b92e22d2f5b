/*
 * When the dialog is dismissed, calls dismiss on that same dialog; the activity passed to the
 * constructor is neither stored nor used.
 */
package app.novel.freeread;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;

public class ShelfDialogDismissListener implements DialogInterface.OnDismissListener {
    public ShelfDialogDismissListener(NovelShelfEditActivity activity) {}

    @Override
    public void onDismiss(DialogInterface dialog) {
        dialog.dismiss();
    }
}
