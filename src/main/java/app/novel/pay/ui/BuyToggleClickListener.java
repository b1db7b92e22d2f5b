/*
 * Flips the pay view's auto-buy checkbox on click, saves the new state to AdSettings and redraws
 * the icon.
 */
package app.novel.pay.ui;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;

import app.novel.reader.AdSettings;
import app.novel.tts.reward.stats.TtsReaderStats;

public class BuyToggleClickListener implements View.OnClickListener {
    public final PaySingleView view;

    public BuyToggleClickListener(PaySingleView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        PaySingleView.setAutoBuyChecked(view, !PaySingleView.isAutoBuyChecked(view));
        AdSettings.setAutoBuyStatus(PaySingleView.isAutoBuyChecked(view));
        PaySingleView.performUpdateAutoBuyIcon(view);
        // The stat is reported only when the click turns auto-buy on.
        if (PaySingleView.isAutoBuyChecked(view)) {
            TtsReaderStats.getInstance().reportAutoPayClick();
        }
    }
}
