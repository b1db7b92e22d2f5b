/*
 * Restores the pay preview's panels once a hide animation ends, reading and updating the
 * PayPreviewView target through its static accessors. Which panel comes back depends on which
 * sub-panel was open while the animation ran.
 */
package app.novel.pay.preview;

import android.view.View;
import android.view.animation.Animation;

public class DialogHideAnimListener implements Animation.AnimationListener {
    /**
     * Preview whose views and flags are checked at the end of the animation; fixed at
     * construction.
     */
    public final PayPreviewView target;

    public DialogHideAnimListener(PayPreviewView target) {
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        // Discount sub-panel was open: swap back to the multi-buy view instead of closing
        // everything. The view must be visible and the isDiscountShowing flag must be set, so a
        // visible view with a cleared flag falls through to the next checks.
        if (PayPreviewView.getDiscountView(target) != null && PayPreviewView.getDiscountView(target).getVisibility() == View.VISIBLE && PayPreviewView.isDiscountShowing(target)) {
            if (PayPreviewView.getMutiBuyView(target) != null) {
                PayPreviewView.getMutiBuyView(target).setVisibility(View.VISIBLE);
            }
            if (PayPreviewView.getDiscountView(target) != null) {
                PayPreviewView.getDiscountView(target).setVisibility(View.GONE);
            }
        } else if (PayPreviewView.getHalfBuyView(target) != null && PayPreviewView.getHalfBuyView(target).getVisibility() == View.VISIBLE && PayPreviewView.isHalfBuyOpened(target)) {
            // Half-buy sub-panel was open: same swap, then clear the opened flag so a later hide
            // cannot re-enter this branch.
            if (PayPreviewView.getMutiBuyView(target) != null) {
                PayPreviewView.getMutiBuyView(target).setVisibility(View.VISIBLE);
            }
            if (PayPreviewView.getHalfBuyView(target) != null) {
                PayPreviewView.getHalfBuyView(target).setVisibility(View.GONE);
            }
            PayPreviewView.setHalfBuyOpened(target, false);
        } else {
            // Neither sub-panel was open: hide the discount, account and half-buy views, then let
            // hideHalfBuyView finish the close.
            if (PayPreviewView.getDiscountView(target) != null) {
                PayPreviewView.getDiscountView(target).setVisibility(View.GONE);
            }
            if (PayPreviewView.getAccountView(target) != null) {
                PayPreviewView.getAccountView(target).setVisibility(View.GONE);
            }
            if (PayPreviewView.getHalfBuyView(target) != null) {
                PayPreviewView.getHalfBuyView(target).setVisibility(View.GONE);
            }
            target.hideHalfBuyView();
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
