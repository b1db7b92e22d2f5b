/*
 * A pipeline step that runs after a purchase succeeds. It shows a toast saying the book joined the
 * shelf, posts a ShelfModeMessage with mode 0, and returns its input unchanged so later steps see
 * the same result.
 */
package app.novel.pay.preview;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import com.example.novelaarmerge.R;

import app.task.TaskProcessor;
import app.task.TaskResult;
import app.novel.shelf.tab.callback.ShelfModeMessage;
import novel.shelf.guide.NovelHelper;
import app.toast.ToastBuilder;

public class PayAddShelfAction extends TaskProcessor {
    public final BuySuccessTask presenter;

    public PayAddShelfAction(BuySuccessTask presenter) {
        this.presenter = presenter;
    }

    @Override
    public TaskResult process(TaskResult input) {
        ToastBuilder toast = ToastBuilder.create(PayPreviewManager.getContext(presenter.previewManager),
                PayPreviewManager.getContext(presenter.previewManager).getResources().getString(R.string.novel_buy_successed_add_to_shelf)).setDuration(3);
        // The toast's action button hands control to PayAddShelfCallback, which uses this step's
        // presenter to open the novel home.
        toast.action = new PayAddShelfCallback(this);
        toast.show();
        NovelHelper.postEvent(new ShelfModeMessage(0));
        return input;
    }

}
