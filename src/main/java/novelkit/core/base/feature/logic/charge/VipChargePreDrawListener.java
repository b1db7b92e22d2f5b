package novelkit.core.base.feature.logic.charge;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.baidu.searchbox.novel.reader.widget.NovelVipChargeView;

/**
 * Once the charge view is laid out, gives the page's container the card's width and the height
 * left under the close button, then stops listening.
 */
public class VipChargePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final NovelVipChargeView chargeView;
    public final ViewGroup content;

    public VipChargePreDrawListener(NovelVipChargeView chargeView, ViewGroup content) {
        this.chargeView = chargeView;
        this.content = content;
    }

    @Override
    public boolean onPreDraw() {
        chargeView.getViewTreeObserver().removeOnPreDrawListener(this);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        params.width = chargeView.getWidth();
        params.height = chargeView.getHeight() - NovelVipChargeView.getCloseButton(chargeView).getHeight();
        content.setLayoutParams(params);
        return true;
    }
}
