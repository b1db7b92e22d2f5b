/*
 * Applies a chapter price on the main thread. With a result and a live buy dialog, it stores the
 * BuyInfo as the pay detail and refreshes the pay state. The save text becomes the VIP hint only
 * when a cell other than 0 is selected, so cell 0 keeps its current hint.
 */
package app.novel.pay.ui;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

import ad.data.bean.BuyInfo;

public class ShowChapterPriceRunnable implements Runnable {

    public final SubscribeCallback callback;
    public final BuyInfo chapter;

    public ShowChapterPriceRunnable(SubscribeCallback callback, BuyInfo chapter) {
        this.callback = callback;
        this.chapter = chapter;
    }

    @Override
    public void run() {
        if (chapter != null && PayMultiView.getBuyDialog(callback.actions.view) != null) {
            PayMultiView.setPayDetail(callback.actions.view, chapter);
            PayMultiView.refreshPayStateOf(callback.actions.view);
            if (PayMultiView.getSelectedCellIndex(callback.actions.view) != 0) {
                PayMultiView.setVipHintTextOf(callback.actions.view, chapter.saveText);
            }
        }
    }
}
