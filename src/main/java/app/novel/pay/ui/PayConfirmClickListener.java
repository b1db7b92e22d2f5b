/*
 * Handles the pay view's submit button. It saves the voice player's state and the auto-buy choice,
 * then either starts login or, when buy info exists, reports the click and starts a chapter
 * purchase.
 */
package app.novel.pay.ui;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;

import app.novel.reader.AdSettings;
import app.novel.reader.player.VoicePlayerController;
import app.novel.tts.reward.stats.TtsReaderStats;

public class PayConfirmClickListener implements View.OnClickListener {
    public final PaySingleView view;

    public PayConfirmClickListener(PaySingleView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        VoicePlayerController.getInstance().saveState();
        AdSettings.setAutoBuyStatus(PaySingleView.isAutoBuyChecked(view));

        // The submit label picks the route: a label equal to the checked literal starts login, and
        // any other label goes to purchase.
        if ("".contentEquals(PaySingleView.getSubmitText(view).getText())) {
            PaySingleView.performStartLogin(view);
            TtsReaderStats.getInstance().reportLogonClick();
        } else if (PaySingleView.getBuyInfo(view) != null) {
            TtsReaderStats.getInstance().reportPayChapterClick();

            String chapterId = PaySingleView.getBuyInfo(view).buyType;
            // An affordable value of 1 goes through the purchase dialog, and any other value buys
            // at once; in both cases buyType is passed as the chapter id.
            if (PaySingleView.getBuyInfo(view).affordable == 1) { //打开购买弹窗
                PaySingleView.performPurchaseChapter(view, chapterId);
            } else { //直接购买
                PaySingleView.performBuyChapter(view, chapterId);
            }

        }
    }
}
