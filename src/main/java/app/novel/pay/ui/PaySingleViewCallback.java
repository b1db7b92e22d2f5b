/*
 * Reacts to the chapter purchase dialog for the pay view. Cancel reloads chapters through
 * PayManager, and PurchaseCallback binds the result as a multi-buy. Complete requests bean product
 * pricing, and PriceLoadCallback and SetPriceRunnable hand it back to the dialog. The price,
 * chapter and charge events are ignored.
 */
package app.novel.pay.ui;

import android.text.TextUtils;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;

import app.novel.reader.NovelUtility;
import app.novel.task.BeanProductTask;
import novel.util.AdRequest;
import app.novel.pay.preview.ChapterPurchaseListener;
import app.novel.pay.preview.PayManager;

public class PaySingleViewCallback implements ChapterPurchaseListener {
    public final PaySingleView view;

    public PaySingleViewCallback(PaySingleView view) {
        this.view = view;
    }

    @Override
    public void onCancel() {
            if (PaySingleView.getPayInfo(view) != null) {
                // The coupon comes from the pay info title via getJsonString. Only when that
                // result is empty and a coupon object exists does the object's id replace it.
                String coupon = NovelUtility.getJsonString(PaySingleView.getPayInfo(view).title, "");
                if (TextUtils.isEmpty(coupon)) {
                    if (PaySingleView.getPayInfo(view).coupon != null) {
                        coupon = PaySingleView.getPayInfo(view).coupon.id;
                    }
                }

                PayManager.getInstance().loadChapters(view.getContext(), PaySingleView.getGid(view), coupon,
                        PaySingleView.isAutoBuyChecked(view) ? 1 : 0, new PurchaseCallback(this));
            }

    }

    @Override
    public void onComplete() {
        // Buy info must be set, since it is read without a null check. For example, needPayBeans
        // 100 with half-buy open and 40 selected gives a count of 40, while 0 selected keeps it at
        // 100.
        int count = PaySingleView.getBuyInfo(view).needPayBeans;
        // 如果开启半价购买，确保从半价面板选择的章节数
        int halfSelected = PaySingleView.getPurchaseDialog(view) != null
                && PaySingleView.getPurchaseDialog(view).halfBuyOpened
                ? PaySingleView.getPurchaseDialog(view).getSelectedBeans() : 0;
        if (halfSelected != 0) {
            count = PaySingleView.getPurchaseDialog(view).getSelectedBeans();
        }

        //获取价格信息
        final AdRequest task = new BeanProductTask(count);
        task.listener = new PriceLoadCallback(this, count);
        task.execute();
    }

    @Override
    public void onPriceChanged(int price) {
    }

    @Override
    public void onChaptersSelected(int chapters) {
    }

    @Override
    public void onChargeSelected(int price) {
    }
}
