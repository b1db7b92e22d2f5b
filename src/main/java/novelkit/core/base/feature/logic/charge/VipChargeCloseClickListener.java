package novelkit.core.base.feature.logic.charge;

import android.view.View;

import com.baidu.searchbox.novel.reader.widget.NovelVipChargeView;

/**
 * The close button: hands the click to the listener the charge view's owner set.
 */
public class VipChargeCloseClickListener implements View.OnClickListener {
    public final NovelVipChargeView chargeView;
    public final View.OnClickListener listener;

    public VipChargeCloseClickListener(NovelVipChargeView chargeView, View.OnClickListener listener) {
        this.chargeView = chargeView;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }
}
