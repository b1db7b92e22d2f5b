package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;


/**
 * Base of the reader's menus: a header sliding in from the top, a footer sliding in from the
 * bottom and an optional panel on the right. The subclass supplies the three content views; they
 * are built on first use, after the subclass is fully constructed.
 */
public abstract class BMenuView extends RelativeLayout {

    public enum MenuState {
        Show, Hide, Animation
    }

    public enum ThemeMode {
        Day, Night
    }

    /** How the menu is laid out: Vertical for a portrait reader, Horizontal for a landscape one. */
    public enum DirectionMode {
        Vertical, Horizontal
    }

    public DirectionMode directionMode = DirectionMode.Vertical;

    /** Menu index callbacks; every form hands the index to onMenuClick. */
    public interface FontSizeChangedListener {
        void onMenuClick(int index);

        default void onItemSelected(int index) {
            onMenuClick(index);
        }

        default void onMenuItemClick(int index) {
            onMenuClick(index);
        }

        default void onFontSizeChanged(int index) {
            onMenuClick(index);
        }

        default void showMenu(int index) {
            onMenuClick(index);
        }
    }

    public interface SpeechTimerListener {
        void onTimerStateChanged(boolean running);
    }

    public interface OnMenuShowListener {
        void onMenuShow();
    }

    public interface OnMenuVisibilityListener {
        void onVisibilityChanged(boolean isMenuVisible);
    }

    public interface OnMenuChangeListener {
        void onMenuChanged(int changeType);
    }

    /** Told when the menu has finished hiding. */
    public interface MenuHiddenListener {
        void onHidden();
    }

    /** Told the new font size. */
    public interface FontSizeListener {
        void onFontSize(int fontSize);
    }

    /** Told when a show or hide animation starts (true) and ends (false). */
    public interface InternalAnimationListener {
        void onAnimationStateChanged(boolean running);
    }

    /** Seek bar changes in the menu. */
    public interface MenuSeekBarChangeListener extends android.widget.SeekBar.OnSeekBarChangeListener {
    }

    public View headerLayout;
    public View footerLayout;
    public View rightLayout;
    public View container;
    public MenuState headerState = MenuState.Hide;
    public MenuState footerState = MenuState.Hide;
    public Animation headerShowAnimation;
    public Animation headerHideAnimation;
    public Animation footerShowAnimation;
    public Animation footerHideAnimation;
    public Animation rightShowAnimation;
    public Animation rightHideAnimation;
    public OnMenuShowListener menuShowListener;
    public OnMenuVisibilityListener visibilityListener;
    public MenuHiddenListener menuAnimationListener;
    public InternalAnimationListener internalAnimationListener;
    public boolean readerType;
    /**
     * The look the menu's views have: Day as inflated. Each menu switches it (and its views) itself when the reader's
     * profile (defaultDark or not) differs from it.
     */
    public ThemeMode alphaMode = ThemeMode.Day;
    public boolean built;

    public BMenuView(Context context) {
        super(context);
    }

    public BMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract View getHeaderContentView();

    public abstract View getFooterContentView();

    public View getRightContentView() {
        return null;
    }

    public int getRightViewVisibility() {
        return View.GONE;
    }

    /** Builds the header, footer and right panel once. */
    public void ensureMenuViews() {
        if (built) {
            return;
        }
        built = true;
        headerLayout = getHeaderContentView();
        if (headerLayout != null) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_TOP);
            headerLayout.setVisibility(View.GONE);
            addView(headerLayout, params);
        }
        footerLayout = getFooterContentView();
        if (footerLayout != null) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_BOTTOM);
            footerLayout.setVisibility(View.GONE);
            addView(footerLayout, params);
        }
        if (getRightViewVisibility() == View.VISIBLE) {
            rightLayout = getRightContentView();
            if (rightLayout != null) {
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.addRule(ALIGN_PARENT_RIGHT);
                params.addRule(CENTER_VERTICAL);
                rightLayout.setVisibility(View.GONE);
                addView(rightLayout, params);
            }
        }
        headerShowAnimation = slide(0f, 0f, -1f, 0f);
        headerHideAnimation = slide(0f, 0f, 0f, -1f);
        footerShowAnimation = slide(0f, 0f, 1f, 0f);
        footerHideAnimation = slide(0f, 0f, 0f, 1f);
        rightShowAnimation = slide(1f, 0f, 0f, 0f);
        rightHideAnimation = slide(0f, 1f, 0f, 0f);
        refreshTheme();
    }

    public Animation slide(float fromX, float toX, float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(200);
        return animation;
    }

    // ---- state
    public boolean canShow() {
        ensureMenuViews();
        return headerState == MenuState.Hide && footerState == MenuState.Hide;
    }

    public boolean isShowing() {
        return headerState == MenuState.Show || footerState == MenuState.Show || footerState == MenuState.Animation;
    }

    public boolean isBusy() {
        return headerState == MenuState.Animation || footerState == MenuState.Animation;
    }

    /** Whether the menu is hidden and may be shown. */
    public boolean isMenuHidden() {
        return !isShowing();
    }

    /** Whether the menu is showing. */
    public boolean isMenuShowing() {
        return isShowing();
    }

    // ---- show / hide
    public void show() {
        showMenu(true);
    }

    /** Shows the header, footer and right panel, sliding them in when animate is set. */
    public void showMenu(boolean animate) {
        if (!canShow()) {
            return;
        }
        if (menuShowListener != null) {
            menuShowListener.onMenuShow();
        }
        onMenuShown();
        setVisibility(View.VISIBLE);
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
        showPart(headerLayout, animate ? headerShowAnimation : null);
        showPart(rightLayout, animate ? rightShowAnimation : null);
        showPart(footerLayout, animate ? footerShowAnimation : null);
        headerState = MenuState.Show;
        footerState = MenuState.Show;
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    public void showMenuOnUiThread() {
        post(this::show);
    }

    public void showPart(View part, Animation animation) {
        if (part == null) {
            return;
        }
        part.clearAnimation();
        if (animation != null) {
            part.startAnimation(animation);
        }
        part.setVisibility(View.VISIBLE);
    }

    public void hidePart(View part, Animation animation) {
        if (part == null) {
            return;
        }
        part.clearAnimation();
        if (animation != null) {
            part.startAnimation(animation);
        }
        part.setVisibility(View.GONE);
    }

    public void hide() {
        if (!isShowing()) {
            return;
        }
        hidePart(headerLayout, headerHideAnimation);
        hidePart(rightLayout, rightHideAnimation);
        hidePart(footerLayout, footerHideAnimation);
        headerState = MenuState.Hide;
        footerState = MenuState.Hide;
        onMenuHidden();
        if (menuAnimationListener != null) {
            menuAnimationListener.onHidden();
        }
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
    }

    public void hideMenu() {
        hide();
    }

    public void dismiss() {
        hide();
    }

    /** Shows the menu. */
    public void open() {
        show();
    }

    /** Hides the menu. */
    public void close() {
        hide();
    }

    /**
     * Refreshes the menu before it shows or hides: its refreshMenu, where each menu (MainMenuView's refreshMenu,
     * ReadSettingsMenuView's refreshMenuView, the others' refreshTheme) takes on the reader's day or night profile.
     */
    public void refreshBeforeToggle() {
        refreshMenu();
    }

    public void onMenuShown() {
        onMenuShow();
    }

    public void onMenuShow() {
    }

    public void onMenuHidden() {
        onMenuHide();
    }

    public void onMenuHide() {
    }

    public void hideGuideViews() {
    }

    // ---- refresh
    public void refreshTheme() {
        onRefreshState();
    }

    public void onRefreshState() {
    }

    public void refreshMenu() {
        refreshMenuView();
    }

    public void refreshMenuView() {
        refreshTheme();
    }

    public void resetMenuView() {
        headerState = MenuState.Hide;
        footerState = MenuState.Hide;
    }

    public ThemeMode getAlphaMode() {
        return alphaMode;
    }

    public void toggleAlphaMode() {
        alphaMode = alphaMode == ThemeMode.Day ? ThemeMode.Night : ThemeMode.Day;
    }

    public void switchAlphaMode() {
        toggleAlphaMode();
    }

    public DirectionMode getDirectionMode() {
        return directionMode;
    }

    public void switchDirectionMode() {
        directionMode = directionMode == DirectionMode.Vertical ? DirectionMode.Horizontal : DirectionMode.Vertical;
    }

    // ---- listeners
    public void setMenuAnimationListener(MenuHiddenListener listener) {
        menuAnimationListener = listener;
    }

    public void setMenuInternalAnimationListener(InternalAnimationListener listener) {
        internalAnimationListener = listener;
    }

    public void setOnMenuShowListener(OnMenuShowListener listener) {
        menuShowListener = listener;
    }

    public void setOnMenuVisibilityListener(OnMenuVisibilityListener listener) {
        visibilityListener = listener;
    }

    public void setMenuClickListener(FontSizeChangedListener listener) {
    }

    /** Marks the menu as shown over a PDF (or lite) reader; subclasses may drop parts for it. */
    public void setReaderType(boolean isPdf) {
        this.readerType = isPdf;
    }

    /** Only the speech menu has a timer; other menus ignore the listener. */
    public void setSpeechTimerListener(SpeechTimerListener listener) {
    }

    // ---- accessors used by the menu tasks
    public static View getTopView(BMenuView view) {
        return view.headerLayout;
    }

    public static View getBottomView(BMenuView view) {
        return view.footerLayout;
    }

    public static void setTopState(BMenuView view, MenuState state) {
        view.headerState = state;
    }

    public static void setBottomState(BMenuView view, MenuState state) {
        view.footerState = state;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureMenuViews();
    }
}
