/*
 * Click listener that loads into the charge view's browser view the value that getCallbackName
 * returns for that same view.
 */
package novelkit.core.base.feature.logic.charge;

import android.view.View;

import com.baidu.searchbox.novel.reader.widget.NovelVipChargeView;

/**
 * The network error view's button: loads the charge page again.
 */
public class VipChargeRetryClickListener implements View.OnClickListener {
    public final NovelVipChargeView chargeView;

    public VipChargeRetryClickListener(NovelVipChargeView chargeView) {
        this.chargeView = chargeView;
    }

    @Override
    public void onClick(View v) {
        // Both values are read from the charge view at each click rather than kept in this
        // listener.
        NovelVipChargeView.getBrowserView(chargeView).loadUrl(NovelVipChargeView.getCallbackName(chargeView));
    }
}
