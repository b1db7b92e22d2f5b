package app.widget.dialog;

import com.baidu.android.ext.widget.dialog.BoxAlertDialog;

/**
 * Lets a caller bind dialog views from the holder.
 */
public interface DialogViewBinder {
    void bindViews(BoxAlertDialog dialog, DialogViewHolder holder);
}
