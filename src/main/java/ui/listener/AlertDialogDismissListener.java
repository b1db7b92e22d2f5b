/*
 * Click handler that passes the builder's dialog to the builder's dismiss listener, if one is set.
 */
package ui.listener;

import android.view.View;

import com.baidu.searchbox.novel.common.widget.BoxAlertDialogEx;

/**
 * 对话框关闭监听器
 */
public class AlertDialogDismissListener implements View.OnClickListener {
    public final BoxAlertDialogEx.BuilderEx builder;
    
    public AlertDialogDismissListener(BoxAlertDialogEx.BuilderEx builder) {
        this.builder = builder;
    }
    
    @Override
    public void onClick(View v) {
        // Only notifies the listener; nothing here closes the dialog itself.
        if (builder.views.dismissListener != null) {
            builder.views.dismissListener.onDismiss(builder.dialog);
        }
    }
}
