/*
 * Full-screen popup that hosts the pay preview content. Touching the top area and releasing Back
 * or Menu all go through dismiss(), which plays closing animations on the owning PayPreviewView
 * and ends with its scheduleHide, while dismissWindow() closes the window at once. When the
 * discount or half-buy panel is open and a multi-buy view exists, dismiss only slides that panel
 * down and returns, so one back press steps back to the multi-buy view.
 */
package app.novel.pay.preview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

import app.novel.offline.FastClickGuard;
import com.example.novelaarmerge.R;
import novel.ad.util.NovelUiUtils;

public class PayPopupWindow extends PopupWindow implements View.OnClickListener {
    public View rootView;
    public Context context;
    public PopupDismissListener listener;
    public ViewGroup containerRoot;
    public final ViewGroup popupActivityContainer;

    public PayPopupWindow(View rootView) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.context = rootView.getContext();
        this.rootView = rootView;
        this.context.getResources();
        // containerRoot is still null at this point, so the layout is inflated without a parent
        // and contentView is its own root.
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(this.context)
                .inflate(R.layout.novel_pay_popup, this.containerRoot, false);
        contentView.findViewById(R.id.top_view).setOnClickListener(this);
        this.containerRoot = (ViewGroup) contentView.findViewById(R.id.container_root);
        this.popupActivityContainer = (ViewGroup) contentView.findViewById(R.id.pay_popup_activity_container);
        setContentView(contentView);
        setTouchable(true);
        setFocusable(true);
        // The content view must be focusable in touch mode for the key listener below to receive
        // Back and Menu.
        getContentView().setFocusableInTouchMode(true);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(20);
        setBackgroundDrawable(new ColorDrawable(NovelUiUtils.getColorById(R.color.transparent)));
        setOutsideTouchable(true);
        getContentView().setOnKeyListener(new PopupKeyListener(this));
    }

    @Override
    public void dismiss() {
        FastClickGuard.detachView(rootView);

        if (listener != null) {
            // The listener must be a PayPreviewView, or this cast throws.
            PayPreviewView view = (PayPreviewView) listener;
            FastClickGuard.detachView(view.buyMutiView);

            if (view.discountView != null && view.discountView.getVisibility() == View.VISIBLE) {
                // An open panel slides down; a panel that is not open plays the close animation
                // instead.
                Animation anim = view.discountOpened ? view.slideDownAnimation : view.closeAnimation;
                view.discountView.startAnimation(anim);
                // Returning here keeps the popup and the multi-buy view up, and
                // PopupAnimationListener restores the multi-buy view when the slide ends.
                if (view.buyMutiView != null && view.discountOpened) {
                    return;
                }
            }

            if (view.halfBuyView != null) {
                Animation anim = view.halfBuyOpened ? view.slideDownAnimation : view.closeAnimation;
                view.halfBuyView.startAnimation(anim);
                if (view.buyMutiView != null && view.halfBuyOpened) {
                    return;
                }
            }

            if (view.accountView != null) {
                view.accountView.startAnimation(view.closeAnimation);
            }

            if (view.buyMutiView != null) {
                view.buyMutiView.startAnimation(view.closeAnimation);
                if (view.discountPopup != null) {
                    view.discountPopup.removeView();
                }
            }

            if (view.container != null) {
                view.container.startAnimation(view.fadeOutAnimation);
            }

            // Hiding the window is left to the view, so it can follow the animations started
            // above.
            view.scheduleHide();
        }
    }

    /**
     * Closes the window at once with no animations; VipBannerView uses this after opening a link.
     */
    public void dismissWindow() {
        super.dismiss();
    }

    public ViewGroup getContainerRoot() {
        return this.containerRoot;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
