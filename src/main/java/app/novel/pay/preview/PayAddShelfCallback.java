/*
 * A toast action for the add-to-shelf toast: when it is tapped, it reaches back through the owning
 * step's presenter to open the novel home on that presenter's preview manager.
 */
package app.novel.pay.preview;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import app.toast.ToastAction;

public class PayAddShelfCallback implements ToastAction {
    public final PayAddShelfAction owner;

    public PayAddShelfCallback(PayAddShelfAction owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        PayPreviewManager.openNovelHome(owner.presenter.previewManager);
    }
}
