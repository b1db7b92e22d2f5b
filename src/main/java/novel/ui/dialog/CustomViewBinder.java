package novel.ui.dialog;

import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxAlertDialog;

/**
 * Interface for long-tail customization of the alert dialog.
 */
public interface CustomViewBinder {
    /**
     * Called with the dialog and its looked-up views so callers can adjust any of them.
     */
    void bind(BoxAlertDialog dialog, AlertViewHolder holder);
}
