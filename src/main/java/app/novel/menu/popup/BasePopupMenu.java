/*
 * Shows a full-screen popup whose menu view slides up from the bottom over a dimming mask, and
 * slides it back down on dismissal. The constructor sets up the window and calls initViews, which
 * inflates the layout and asks the subclass for its menu view. showAtAnchor shows the window and
 * starts animateIn, either at once or, through PopupLayoutListener, after the first layout pass.
 * animateIn builds an AnimatorSet that PopupShowRunnable starts from a posted message. dismiss is
 * routed into the animated hideMenu. The window itself is removed later by
 * PopupAnimationEndListener through superDismiss.
 */
package app.novel.menu.popup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import novel.common.lib.anim.AdConfig;
import novel.ad.util.NovelUiUtils;
import app.novel.menu.popup.anim.BezierInterpolator;
import android.widget.PopupWindow;
import com.baidu.searchbox.novel.common.ui.bdview.novelmenu.BaseMenuView;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePopupMenu<T extends BaseMenuView>
        extends PopupWindow
        implements View.OnClickListener {
    /**
     * Built by animateIn and started later by PopupShowRunnable. It stays null until the first
     * animateIn.
     */
    public AnimatorSet animatorSet;
    public Context context;
    public View anchor;
    public View mask;
    public FrameLayout rootLayout;
    public T menuView;
    /**
     * Set to menuView in showAtAnchor. hideMenu animates this view and hides it only when it
     * differs from menuView.
     */
    public BaseMenuView popupView;
    /**
     * When set, cancel and close clicks go to this listener instead of hiding the menu.
     */
    public View.OnClickListener dismissListener;

    public BasePopupMenu(final Context context, View anchor) {
        super(context, null,
                android.R.attr.popupWindowStyle, 0);

        this.context = context;
        this.anchor = anchor;
        // Lets the window extend past the screen bounds, so the full-size mask is not clipped.
        setClippingEnabled(false);
        // Above API 29 the window is also laid out relative to the whole screen.
        if (Build.VERSION.SDK_INT > 29) {
            setIsLaidOutInScreen(true);
        }
        // Focusable, so the back key reaches the popup; PopupWindow then calls dismiss(), which is
        // overridden below to animate.
        setFocusable(true);
        setOutsideTouchable(true);
        // Fully transparent background; the dim comes from the mask view, not from the window.
        ColorDrawable dr = new ColorDrawable(0);
        setBackgroundDrawable(dr);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Runs inside the constructor, so createMenuView is called before any subclass constructor
        // body and cannot rely on subclass fields set there.
        initViews();
    }

    public final void initViews() {
        // Inflated with no parent; the layout is expected to contain a view with id mask.
        rootLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.novel_base_menu_layout,
                null);
        mask = rootLayout.findViewById(R.id.mask);
        mask.setBackgroundColor(NovelUiUtils.getColorById(R.color.GC11));
        menuView = createMenuView();
        // Pinned to the bottom at its own wrapped height, so the mask fills the rest of the
        // screen.
        rootLayout.addView(menuView,
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM)
        );
        mask.setOnClickListener(this);
        menuView.setClickListener(this);
        // Measures with unspecified size specs before the layout becomes the window content.
        rootLayout.measure(0, 0);
        setContentView(rootLayout);
    }

    public final void animateIn() {
        mask.setAlpha(0);
        // Moves the menu down by its own height so it starts just off screen; with a height of 0
        // there is no offset, which is why showAtAnchor waits for layout.
        menuView.setTranslationY(menuView.getHeight());
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mask, "alpha", 1);
        alphaAnimator.setDuration(AdConfig.getAnimDuration(menuView));
        alphaAnimator.setInterpolator(new LinearInterpolator());
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(menuView, "translationY", 0);
        objectAnimator.setDuration(AdConfig.getAnimDuration(menuView));
        objectAnimator.setInterpolator(new BezierInterpolator(0.41f, 0.05f, 0.1f, 1.0f));

        List<Animator> animators = new ArrayList<>();
        animators.add(alphaAnimator);
        animators.add(objectAnimator);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        // The set is only started on a later pass of the message queue, after the starting alpha
        // and offset have been applied.
        menuView.post(new PopupShowRunnable(this));
    }

    public void hideMenu(boolean withAnim) {
        // Without animation the window is removed at once through super.dismiss, bypassing the
        // overridden dismiss.
        if (!withAnim) {
            if (popupView != menuView) {
                popupView.setVisibility(View.GONE);
            }
            super.dismiss();
            return;
        }

        // The animated path does nothing while the window is not showing, so repeated dismiss
        // calls are ignored once it is gone.
        if (!isShowing()) {
            return;
        }
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mask, "alpha", 0);
        // Hiding uses a fixed 160 ms, while showing takes its duration from AdConfig.
        alphaAnimator.setDuration(160);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this.popupView, "translationY",
                this.popupView.getHeight());
        objectAnimator.setDuration(160);
        objectAnimator.setInterpolator(new BezierInterpolator(0.41f, 0.05f, 0.1f, 1.0f));
        AnimatorSet mDismissAnim = new AnimatorSet();
        // The window is only removed when this set ends, so the slide-down stays visible.
        mDismissAnim.addListener(new PopupAnimationEndListener(this));
        mDismissAnim.playTogether(alphaAnimator, objectAnimator);
        mDismissAnim.start();
    }

    // Dismisses through the base popup, bypassing the animated override below.
    void superDismiss() {
        super.dismiss();
    }

    @Override
    public void dismiss() {
        // Every dismiss call, including PopupWindow's own back-key handling, goes through the
        // animated hide.
        hideMenu(true);
    }

    public abstract T createMenuView();

    public void showAtAnchor() {
        // A second call while showing is ignored, so the entry animation cannot restart.
        if (isShowing()) {
            return;
        }
        popupView = menuView;
        View content = popupView.getContentView();
        // The window fills the screen, so this gravity with zero offsets places it over the whole
        // display.
        showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // A height of 0 means the content has not been laid out yet, so the animation waits for
        // the next global layout.
        if (content.getHeight() == 0) {
            content.getViewTreeObserver().addOnGlobalLayoutListener(
                    new PopupLayoutListener(this, content));
        } else {
            animateIn();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel and close clicks go to dismissListener when one is set, and otherwise hide the
        // menu with animation.
        if (id == R.id.cancel || id == R.id.close) {
            if (dismissListener != null) {
                dismissListener.onClick(v);
                return;
            }
            hideMenu(true);
        } else if (id == R.id.mask) {
            hideMenu(true);
        }
    }
}
