/*
 * On click, it opens the pay view's discount dialog and then reports a discount page click stat.
 */
package app.novel.pay.ui;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;

import app.novel.tts.reward.stats.TtsReaderStats;

public class RetryClickListener implements View.OnClickListener {
    public final PaySingleView view;

    public RetryClickListener(PaySingleView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        PaySingleView.performShowDiscountDialog(view);
        TtsReaderStats.getInstance().reportDiscountPageClick();
    }
}
