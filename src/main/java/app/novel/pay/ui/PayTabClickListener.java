/*
 * Handles clicks in the pay view's tab area. A click on one of the five cell containers selects
 * chapter option 0 to 4. A click on the submit button saves the voice player state, works out the
 * cell index and whether to charge, calls the buy controller and reports the purchase. Any other
 * view is ignored.
 */
package app.novel.pay.ui;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;
import com.example.novelaarmerge.R;

import app.novel.reader.player.ReaderState;
import app.novel.reader.player.VoicePlayerController;
import app.novel.tts.reward.stats.TtsReaderStats;

public class PayTabClickListener implements View.OnClickListener {
    public final PayMultiView view;

    public PayTabClickListener(PayMultiView view) {
        this.view = view;
    }

    @Override
    public void onClick(View cellView) {
        if (cellView == PayMultiView.getCell0Container(this.view)) {
            PayMultiView.selectChapterOf(this.view, 0, false);
        } else if (cellView == PayMultiView.getCell1Container(this.view)) {
            PayMultiView.selectChapterOf(this.view, 1, false);
        } else if (cellView == PayMultiView.getCell2Container(this.view)) {
            PayMultiView.selectChapterOf(this.view, 2, false);
        } else if (cellView == PayMultiView.getCell3Container(this.view)) {
            PayMultiView.selectChapterOf(this.view, 3, false);
        } else if (cellView == PayMultiView.getCell4Container(this.view)) {
            PayMultiView.selectChapterOf(this.view, 4, false);
        } else if (cellView == PayMultiView.getSubmitButton(this.view)) {
            VoicePlayerController.getInstance().saveState();
            // -1 means there is nothing to buy; submit does nothing unless one of the sources
            // below gives a positive index.
            int cellIndex = -1;
            boolean payMode = true;
            if (PayMultiView.getSelectedChapter(this.view) != null) {
                // A selected chapter supplies its chapterInfo as the index and charges only when
                // shortOfBeans equals 1.
                cellIndex = PayMultiView.getSelectedChapter(this.view).chapterInfo;
                payMode = PayMultiView.getSelectedChapter(this.view).shortOfBeans == 1;
            } else if (PayMultiView.getSelectedCellIndex(this.view) > 0) {
                cellIndex = PayMultiView.getSelectedCellIndex(this.view);
                payMode = PayMultiView.getPayDetail(this.view) != null && PayMultiView.getPayDetail(this.view).chargeBeans == 1;
            }
            boolean isAutoPlay = ReaderState.getInstance().isAutoPlay();
            if (cellIndex > 0) {
                // Charging shows the loading view and calls onChargeSelected; otherwise
                // onChaptersSelected opens the half buy panel. Each report tag gets a _vip suffix
                // when auto play is on.
                if (payMode) {
                    PayMultiView.getLoadingView(this.view).setMsg(R.string.novel_pay_preview_loading_text);
                    PayMultiView.getLoadingView(this.view).setVisibility(View.VISIBLE);
                    // getLoadingView and getBuyController must return non-null views here, or the
                    // click throws.
                    PayMultiView.getBuyController(this.view).onChargeSelected(cellIndex);
                    TtsReaderStats.getInstance().reportPurchaseClick(isAutoPlay ? "buy_chapters_vip" : "buy_chapters");
                } else {
                    PayMultiView.getBuyController(this.view).onChaptersSelected(cellIndex);
                    TtsReaderStats.getInstance().reportPurchaseClick(isAutoPlay ? "charge_buy_vip" : "charge_buy");
                }
            }
        }
    }
}
