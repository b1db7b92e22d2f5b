/*
 * Runs the steps that follow a successful purchase, reading and changing all state through the
 * static accessors of the given PayPreviewManager. It closes the multi-buy dialog and refreshes
 * the reader for buy modes 0 and 1, then re-enables the submit button. If the book is already on
 * the shelf it shows a success toast; otherwise it chains an order action and an add-to-shelf
 * action through a TaskHandle. It then hides the loading view, resets the chapter state, asks the
 * reader for a page according to the stored auto-buy status, closes the reader and resets the
 * account guide for the book.
 */
package app.novel.pay.preview;

import android.text.TextUtils;

import ad.data.bean.OnlineBookInfo;
import app.bookshelf.db.task.NovelBookManager;
import app.novel.detail.NovelLog;
import app.novel.reader.NovelUtility;
import app.reader.manager.ReaderManager;
import app.task.TaskHandle;
import app.toast.ToastBuilder;
import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import com.example.novelaarmerge.R;

public class BuySuccessTask implements Runnable {
    public final PayPreviewManager previewManager;

    public BuySuccessTask(PayPreviewManager manager) {
        previewManager = manager;
    }

    @Override
    public void run() {
        NovelLog.logDebugWithTag("PayPreviewManager", "buySuccessed()");

        // The dialog is looked up again for each call, and this single null check guards both of
        // them.
        if (PayPreviewManager.getMultiBuyDialog(previewManager) != null) {
            PayPreviewManager.getMultiBuyDialog(previewManager).hideMutiBuyView();
            PayPreviewManager.getMultiBuyDialog(previewManager).scheduleHide();
        }

        if (PayPreviewManager.getBuyMode(previewManager) == 1
                ||
                PayPreviewManager.getBuyMode(previewManager) == 0) {
            ReaderManager.getInstance(PayPreviewManager.getContext(previewManager)).setBrightness(-1);
            ReaderManager.getInstance(PayPreviewManager.getContext(previewManager))
                    .sendEngineMessage("buy_success_to_refresh_reader", "");
        }

        PayPreviewManager.getSubmitButton(previewManager).setClickable(true);

        // onlineInfo starts as a new object that carries only the book id, so the shelf chain gets
        // a value when the id is 0 or less. For a positive id it is replaced by the stored record,
        // which can be null and is then passed on to PayChapterOrderAction as null.
        OnlineBookInfo onlineInfo = new OnlineBookInfo();
        onlineInfo.groupId = PayPreviewManager.getBookId(previewManager);
        boolean isInShelf = false;
        if (PayPreviewManager.getBookId(previewManager) > 0) {
            onlineInfo = NovelBookManager.getInstance().getBookById(PayPreviewManager.getBookId(previewManager));
            if (onlineInfo != null) {
                // Only a stored record of type 1 counts as on the shelf; any other type, or a
                // missing record, takes the add-to-shelf path.
                isInShelf = onlineInfo.type == 1;
            } else {
                isInShelf = false;
            }
        }

        if (isInShelf) {
            ToastBuilder.create(PayPreviewManager.getContext(previewManager),
                            PayPreviewManager.getContext(previewManager).getResources().getString(R.string.novel_pay_preview_buy_successed))
                    .show();
        } else {
            // Both actions receive this task, and they run in the order they are scheduled, with
            // the order action first.
            TaskHandle taskHandle = new TaskHandle("add_book_to_shelf");
            taskHandle.schedule(true, new PayChapterOrderAction(this, onlineInfo))
                    .schedule(true, new PayAddShelfAction(this))
                    .start();
        }

        // 8 is View.GONE, so the loading view is removed from layout rather than only made
        // invisible.
        PayPreviewManager.getLoadingView(previewManager).setVisibility(8);
        PayPreviewManager.clearLastCid(previewManager);
        PayPreviewManager.resetChapterState(previewManager, 0);
        String autoBuyStatus = NovelBookManager.getInstance().getAutoBuyStatus(PayPreviewManager.getBookId(previewManager));

        // Only a status equal to "1", ignoring case, takes this branch; a null, empty or any other
        // status goes to the else branch.
        if (!TextUtils.isEmpty(autoBuyStatus) && autoBuyStatus.equalsIgnoreCase("1")) {
            NovelLog.logDebugWithTag("PayPreviewManager", "buySuccessed():AUTOBUY_STATUS_ON: notify payPreview success!");
            ReaderManager.getInstance(PayPreviewManager.getContext(previewManager)).findPageByCid(1, PayPreviewManager.getPayInfo(previewManager).cid);
        } else {
            NovelLog.logDebugWithTag("PayPreviewManager", "buySuccessed():AUTOBUY_STATUS_OFF: notify payPreview hide!");
            ReaderManager.getInstance(PayPreviewManager.getContext(previewManager)).findPageByCid(3, PayPreviewManager.getPayInfo(previewManager).cid);
        }

        // The page lookup above is sent before the reader is closed.
        ReaderManager.getInstance(PayPreviewManager.getContext(previewManager)).closeReader();
        NovelUtility.resetGuideForAccount(PayPreviewManager.getContext(previewManager),
                String.valueOf(PayPreviewManager.getBookId(previewManager)));
    }
}
