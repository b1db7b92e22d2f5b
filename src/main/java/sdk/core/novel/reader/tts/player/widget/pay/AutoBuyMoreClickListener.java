package sdk.core.novel.reader.tts.player.widget.pay;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;

/**
 * The one-chapter pay view's "buy more" row: hands the tap to the listener its panel set (which
 * shows the several-chapter view).
 */
public class AutoBuyMoreClickListener implements View.OnClickListener {
    public final PaySingleView view;

    public AutoBuyMoreClickListener(PaySingleView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        View.OnClickListener listener = PaySingleView.getBuyMoreListener(view);
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
