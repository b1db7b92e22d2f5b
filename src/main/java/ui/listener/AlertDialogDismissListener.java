package ui.listener;

import android.view.View;

import com.baidu.searchbox.novel.common.widget.BoxAlertDialogEx$BuilderEx;

/**
 * 对话框关闭监听器
 */
public class AlertDialogDismissListener implements View.OnClickListener {
    public final BoxAlertDialogEx$BuilderEx builder;
    
    public AlertDialogDismissListener(BoxAlertDialogEx$BuilderEx builder) {
        this.builder = builder;
    }
    
    @Override
    public void onClick(View v) {
        // Nothing happens unless a dismiss listener is set.
        if (BoxAlertDialogEx$BuilderEx.a(builder) != null) {
            BoxAlertDialogEx$BuilderEx.a(builder).onDismiss(BoxAlertDialogEx$BuilderEx.b(builder));
        }
    }
}
