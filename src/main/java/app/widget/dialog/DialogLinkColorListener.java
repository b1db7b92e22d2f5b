/*
 * Link-touch callback that recolours the links in the view returned by BdDialog.b(dialog), taking
 * its colours from the dialog's own resources. ACTION_DOWN sets a fixed colour, and every other
 * action restores a colour state list. Touches outside links are ignored.
 */
package app.widget.dialog;

import android.view.MotionEvent;
import android.widget.TextView;

import app.ui.view.LinkTouchCallback;

import com.baidu.android.ext.widget.dialog.BdDialog;
import com.example.novelaarmerge.R;

public class DialogLinkColorListener implements LinkTouchCallback {
    public final BdDialog dialog;

    public DialogLinkColorListener(BdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLinkTouch(TextView tv, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The view can be null, so each branch checks it before it recolours.
            if (BdDialog.b(dialog) != null) {
                BdDialog.b(dialog).setLinkTextColor(dialog.getResources().getColor(R.color.BC59));
            }
        } else if (BdDialog.b(dialog) != null) {
            BdDialog.b(dialog).setLinkTextColor(dialog.getResources().getColorStateList(R.color.link_text_bg_selector));
        }
    }

    @Override
    public void onNonLinkTouch(TextView tv, MotionEvent event) {
    }
}
