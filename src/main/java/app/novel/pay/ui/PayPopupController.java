/*
 * Shows and hides the pay popup as a DialogActions implementation. onConfirm first rebinds to the
 * current activity's content view, creating the popup on first use. Unless the popup is already
 * showing, it then shows it at the bottom and slides the pay container up over 300 ms. dismiss
 * slides the container down over 200 ms, hides its loading state and posts a DismissRunnable after
 * the same 200 ms. shouldCancel reports whether the popup is on screen.
 */
package app.novel.pay.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayContainerView;
import com.example.novelaarmerge.R;

import novel.shelf.guide.NovelHelper;
import tts.dialog.DialogActions;

public class PayPopupController implements DialogActions {

    public View container;
    public PayMenuPopup popup;

    /**
     * Starts one full own height below its place and ends in place, so the container slides up
     * from the bottom.
     */
    public Animation showAnimation = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
    public Animation hideAnimation;
    public PayContainerView payContainer;

    public PayPopupController(Activity activity) {
        showAnimation.setDuration(300L);
        hideAnimation = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        hideAnimation.setDuration(200L);
    }

    @Override
    public void onConfirm() {
        try {
            bindPayContainer();
            // An already showing popup is left alone, so a repeated confirm neither shows it again
            // nor replays the slide-in, though the container is still rebound above.
            if (!(popup != null && popup.isShowing())) {
                if (popup != null) popup.showAtLocation(container, Gravity.BOTTOM, 0, 0);
                if (payContainer != null) payContainer.startAnimation(this.showAnimation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean shouldCancel() {
        return popup != null && popup.isShowing();
    }

    public void bindPayContainer() {
        // Read from NovelHelper's current activity on every bind.
        container = NovelHelper.getCurrentActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        // Only the first bind creates the popup, and it uses that bind's container for its
        // context; later binds reuse it.
        if (popup == null) {
            popup = new PayMenuPopup(this, container);
        }
        payContainer = (PayContainerView) popup.getContentView().findViewById(R.id.tts_pay_pcv_container);
        if (payContainer != null) {
            payContainer.bindPayInfo(container);
            // Each bind sets a new DismissClickListener, replacing the previous one.
            payContainer.setOnClickListener(new DismissClickListener(this));
        }
    }

    @Override
    public void dismiss() {
        if (payContainer != null) {
            payContainer.startAnimation(hideAnimation);
            payContainer.hideLoading();
        }
        // The delay matches the 200 ms hide animation, so the runnable runs once the slide-out has
        // had time to finish.
        NovelHelper.postDelayed2(new DismissRunnable(this), 200L);
    }
}
