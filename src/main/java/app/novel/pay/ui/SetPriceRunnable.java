/*
 * Applies a loaded bean product to the pay view's purchase dialog on the main thread. The product
 * is stored as halfBuyInfo and then bound with the chapter count carried in the parent's type. A
 * null price or missing dialog skips both steps.
 */
package app.novel.pay.ui;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;

import ad.data.bean.BeanProduct;
import app.novel.pay.preview.PayPreviewView;

public class SetPriceRunnable implements Runnable {
    public final PriceLoadCallback parent;
    public final BeanProduct price;

    public SetPriceRunnable(PriceLoadCallback parent, BeanProduct price) {
        this.parent = parent;
        this.price = price;
    }

    @Override
    public void run() {
        if (price != null && PaySingleView.getPurchaseDialog(parent.presenter.view) != null) {
            PayPreviewView dialog = PaySingleView.getPurchaseDialog(parent.presenter.view);
            BeanProduct product = price;
            int chapters = parent.type;
            dialog.halfBuyInfo = product;
            dialog.bindHalfBuyInfo(chapters);
        }
    }
}
