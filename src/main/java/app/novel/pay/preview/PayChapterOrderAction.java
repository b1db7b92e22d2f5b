/*
 * A pipeline step that runs after a purchase, for books of type 0 or 2 only. It adds the book to
 * the shelf, reports an add_novel event tagged with the current stats channel and the book's group
 * id, and saves the auto-buy setting. The input result always passes through unchanged.
 */
package app.novel.pay.preview;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import app.task.TaskProcessor;
import app.task.TaskResult;
import app.novel.reader.NovelUtility;
import ad.data.bean.OnlineBookInfo;
import app.novel.detail.BookShelfManager;
import app.novel.detail.NovelUbcEvents;

public class PayChapterOrderAction extends TaskProcessor {
    public final BuySuccessTask presenter;
    public final OnlineBookInfo order;

    public PayChapterOrderAction(BuySuccessTask presenter, OnlineBookInfo order) {
        this.presenter = presenter;
        this.order = order;
    }

    @Override
    public TaskResult process(TaskResult input) {
        if (order.type == 0 || order.type == 2) {
            BookShelfManager.getInstance(PayPreviewManager.getContext(presenter.previewManager)).addBookToShelf(order, true);
            NovelUbcEvents.sendEventWithGid("add_novel", "buy", PayStatsHelper.channel, "" + order.groupId);
            PayPreviewManager.saveAutoBuySetting(presenter.previewManager);
        }
        return input;
    }
}
