/*
 * Opens the discount detail dialog when its view is clicked. The discount comes from the selected
 * chapter if there is one, otherwise from the pay detail. It is wrapped in a new
 * ChapterInfo.BuyInfo, the view's return flag is set to true, the dialog is shown and the click is
 * reported. When no discount is found, the click does nothing.
 */
package app.novel.pay.ui;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

import ad.data.bean.BuyDetail;
import ad.data.bean.ChapterInfo;
import app.novel.tts.reward.stats.TtsReaderStats;

public class BuyClickListener implements View.OnClickListener {

    public final PayMultiView view;

    public BuyClickListener(PayMultiView view) {
        this.view = view;
    }

    @Override public void onClick(View view) {
        BuyDetail buyDetail = null;
        if (PayMultiView.getSelectedChapter(this.view) != null) {
            buyDetail = PayMultiView.getSelectedChapter(this.view).discount;
        } else if (PayMultiView.getPayDetail(this.view) != null) {
            buyDetail = PayMultiView.getPayDetail(this.view).detail;
        }
        if (buyDetail != null) {
            ChapterInfo.BuyInfo buyInfo = new ChapterInfo.BuyInfo();
            buyInfo.discount = buyDetail;
            PayMultiView.returnFlag(this.view, true);
            PayMultiView.showDiscountDialogOf(this.view, buyInfo);
            TtsReaderStats.getInstance().reportDiscountDetailClick();
        }
    }
}
