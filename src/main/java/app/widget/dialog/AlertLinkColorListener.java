/*
 * Link-touch callback that recolours the links in the view returned by BdAlertDialog.a(dialog). A
 * press-down sets a single fixed colour resource, and any other action restores a colour state
 * list. The colours come from the Resources passed in, not from the dialog. Touches outside links
 * do nothing.
 */
package app.widget.dialog;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.widget.TextView;

import app.ui.view.LinkTouchCallback;

import com.baidu.android.ext.widget.dialog.BdAlertDialog;
import com.example.novelaarmerge.R;

public class AlertLinkColorListener implements LinkTouchCallback {
    public final BdAlertDialog dialog;
    public final Resources resources;

    public AlertLinkColorListener(BdAlertDialog dialog, Resources resources) {
        this.dialog = dialog;
        this.resources = resources;
    }

    @Override
    public void onLinkTouch(TextView tv, MotionEvent event) {
        // The pressed colour is set for as long as the finger is down.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The view can be null, so both branches check it before they recolour.
            if (BdAlertDialog.a(dialog) != null) {
                BdAlertDialog.a(dialog).setLinkTextColor(resources.getColor(R.color.BC59));
            }
        } else if (BdAlertDialog.a(dialog) != null) {
            // Every action except ACTION_DOWN lands here, move events included, so the state list
            // is set again on each of them.
            BdAlertDialog.a(dialog).setLinkTextColor(resources.getColorStateList(R.color.link_text_bg_selector));
        }
    }

    @Override
    public void onNonLinkTouch(TextView tv, MotionEvent event) {
    }
}
