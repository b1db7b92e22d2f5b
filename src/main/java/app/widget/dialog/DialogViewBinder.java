/*
 * Callback that receives a box alert dialog and its view holder so that it can bind views.
 */
package app.widget.dialog;

import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxAlertDialog;

public interface DialogViewBinder {
    void bindViews(BoxAlertDialog dialog, DialogViewHolder holder);
}
