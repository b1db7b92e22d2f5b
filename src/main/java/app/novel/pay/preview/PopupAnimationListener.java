/*
 * Settles which pay-preview panels stay visible when an animation ends. If the discount panel is
 * visible and showing, or the half-buy panel is visible and opened, the multi-buy view is shown
 * again and that panel is hidden. This completes the one-step back that PayPopupWindow.dismiss
 * starts. Otherwise every panel is hidden, and the multi-buy and half-buy views are closed through
 * the owner.
 */
package app.novel.pay.preview;

import android.view.View;
import android.view.animation.Animation;

public class PopupAnimationListener implements Animation.AnimationListener {
    public final PayPreviewView owner;

    public PopupAnimationListener(PayPreviewView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The discount case is checked first; the half-buy case is tested only when the discount
        // condition fails.
        if (PayPreviewView.getDiscountView(owner) != null && PayPreviewView.getDiscountView(owner).getVisibility() == View.VISIBLE && PayPreviewView.isDiscountShowing(owner)) {
            if (PayPreviewView.getMutiBuyView(owner) != null) {
                PayPreviewView.getMutiBuyView(owner).setVisibility(View.VISIBLE);
            }
            if (PayPreviewView.getDiscountView(owner) != null) {
                PayPreviewView.getDiscountView(owner).setVisibility(View.GONE);
            }
        } else if (PayPreviewView.getHalfBuyView(owner) != null && PayPreviewView.getHalfBuyView(owner).getVisibility() == View.VISIBLE && PayPreviewView.isHalfBuyOpened(owner)) {
            if (PayPreviewView.getMutiBuyView(owner) != null) {
                PayPreviewView.getMutiBuyView(owner).setVisibility(View.VISIBLE);
            }
            if (PayPreviewView.getHalfBuyView(owner) != null) {
                PayPreviewView.getHalfBuyView(owner).setVisibility(View.GONE);
            }
            // Only the half-buy flag is cleared here, so the next dismiss does a full close
            // instead of stepping back again.
            PayPreviewView.setHalfBuyOpened(owner, false);
        } else {
            if (PayPreviewView.getDiscountView(owner) != null) {
                PayPreviewView.getDiscountView(owner).setVisibility(View.GONE);
            }
            if (PayPreviewView.getAccountView(owner) != null) {
                PayPreviewView.getAccountView(owner).setVisibility(View.GONE);
            }
            if (PayPreviewView.getHalfBuyView(owner) != null) {
                PayPreviewView.getHalfBuyView(owner).setVisibility(View.GONE);
            }
            owner.hideMutiBuyView();
            owner.hideHalfBuyView();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
