/*
 * Binds a loaded BuyChapterInfo to the pay view's purchase dialog as a multi-chapter purchase, on
 * the main thread. It reaches the view through the parent callback's presenter and does nothing
 * when the item is null or no dialog exists.
 */
package app.novel.pay.ui;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;

import ad.data.bean.BuyChapterInfo;
import app.novel.pay.preview.BuyType;

public class MultiBuyCallbackRunnable implements Runnable {
    public final PurchaseCallback parent;
    public final BuyChapterInfo payItem;

    public MultiBuyCallbackRunnable(PurchaseCallback parent, BuyChapterInfo payItem) {
        this.parent = parent;
        this.payItem = payItem;
    }

    @Override
    public void run() {
        if (payItem != null && PaySingleView.getPurchaseDialog(parent.presenter.view) != null) {
            PaySingleView.getPurchaseDialog(parent.presenter.view).bindPayInfo(payItem, BuyType.MUTIBUY);
        }
    }
}
