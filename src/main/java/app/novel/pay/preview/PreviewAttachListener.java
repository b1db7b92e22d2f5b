/*
 * Ties the pay view's window attachment to list tracking and timer cleanup. On attach it registers
 * the parent ListView with the manager and ListViewHolder. On detach it cancels the manager's
 * countdown timer.
 */
package app.novel.pay.preview;

import android.view.View;
import android.widget.ListView;

import ad.data.NovelConfig;
import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

public class PreviewAttachListener implements View.OnAttachStateChangeListener {
    public final PayPreviewManager manager;

    public PreviewAttachListener(PayPreviewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Registration happens only when the config is enabled and the pay view sits directly
        // inside a ListView; otherwise attach does nothing.
        if (NovelConfig.isEnabled() && PayPreviewManager.getPayView(this.manager) != null && PayPreviewManager.getPayView(this.manager).getParent() != null && (PayPreviewManager.getPayView(this.manager).getParent() instanceof ListView)) {
            // 挂在 ListView 中时，记录该列表并接管其触摸与滚动状态
            PayPreviewManager manager = this.manager;
            // The manager stores the list first, and ListViewHolder then installs its touch and
            // scroll listeners on that same list.
            PayPreviewManager.setListView(manager, (ListView) PayPreviewManager.getPayView(manager).getParent());
            ListViewHolder.getInstance().setListView(PayPreviewManager.getListView(this.manager));
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // The timer is cancelled and also set to null, so no later code sees a finished timer
        // still in place.
        if (PayPreviewManager.getCountDownTimer(manager) != null) {
            PayPreviewManager.getCountDownTimer(manager).cancel();
            PayPreviewManager.setCountDownTimer(manager, null);
        }
    }
}
