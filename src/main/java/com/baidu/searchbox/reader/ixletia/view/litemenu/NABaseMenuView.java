package com.baidu.searchbox.reader.ixletia.view.litemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import app.reader.menu.MenuShowVisibleListener;
import app.reader.menu.MenuHideVisibleListener;

/**
 * Bottom-aligned menu container; subclasses supply the footer and the show and hide logic.
 */
public abstract class NABaseMenuView extends RelativeLayout {

    public View footerView;

    public MenuState state = MenuState.OnHide;

    public enum MenuState {
        OnHide, OnShow, OnAnimation
    }

    public enum ThemeMode {
        DayMode, NightMode
    }
    public Animation showAnimation;
    public Animation hideAnimation;
    /**
     * Both slides are relative to the view's own height: show goes from one full height below to
     * in place, hide the reverse, each over 200 ms.
     */
    public final void initAnimations() {
        showAnimation = createTranslateAnimation(0.0f, 0.0f, 1.0f, 0.0f);
        showAnimation.setDuration(200);
        showAnimation.setAnimationListener(new MenuShowVisibleListener(this));
        hideAnimation = createTranslateAnimation(0.0f, 0.0f, 0.0f, 1.0f);
        hideAnimation.setDuration(200);
        hideAnimation.setAnimationListener(new MenuHideVisibleListener(this));

    }

    /**
     * Runs from the superclass constructor, so subclass getFooterView() executes before the
     * subclass's own fields are initialised. The footer starts INVISIBLE, with state OnHide, until
     * showMenu animates it in. The footer is this view's only child and this view wraps it, so it
     * is not aligned to the bottom: a wrap-content RelativeLayout with a bottom-aligned child takes
     * all the height it is offered, which put the views laid out above the menu off the screen.
     */
    public final void initFooterView() {
        footerView = getFooterView();
        if (footerView != null) {
            RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(menuParams);
            footerView.setVisibility(View.INVISIBLE);
            state = MenuState.OnHide;
            // Overwrites any layout params from XML with full width and wrap-content height.
            setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT));
            addView(footerView);
        }
    }

    public NABaseMenuView(Context context) {
        super(context);
        initFooterView();
        initAnimations();
    }

    public NABaseMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooterView();
        initAnimations();
    }

    public NABaseMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFooterView();
        initAnimations();
    }

    public static View getFooter(NABaseMenuView view) {
        return view.footerView;
    }

    public static MenuState setState(NABaseMenuView view, MenuState state) {
        view.state = state;
        return state;
    }

    public static void onAnimationDone(NABaseMenuView view) {

    }

    public final Animation createTranslateAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromXDelta,Animation.RELATIVE_TO_SELF,
                toXDelta, Animation.RELATIVE_TO_SELF, fromYDelta, Animation.RELATIVE_TO_SELF, toYDelta);
        return animation;
    }

    /** Runs when the hide animation starts and again when it ends. */
    public abstract void hideBubble();

    /** Runs when the hide animation ends. */
    public abstract void resetMoreSettingsState();

    /** Runs when the show animation starts. */
    public abstract void resetBottomMenu();

    public abstract View getFooterView();

    interface AnimationFinishListener {
    }

    public void setAnimationFinishListener(AnimationFinishListener listener) {

    }


    public interface MenuItemClickListener {

    }

    public void setMenuItemClickListener(MenuItemClickListener listener) {

    }


}
