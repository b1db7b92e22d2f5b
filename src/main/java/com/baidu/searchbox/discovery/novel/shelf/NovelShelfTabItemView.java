/*
 * A tab item for the novel shelf that shows a title and swaps between normal, checked and optional
 * loading icons. Each bindTabInfo call inflates a fresh layout and builds lazy icon holders, and
 * later calls read tabInfo, normalImage and checkedImage, so a non-null bind is expected before
 * touches or setChecked. The checked state lives in tabInfo.visible: setChecked picks a
 * zero-duration AnimatorSet that moves the icon alphas, and startTabAnimator runs it after
 * snapping any earlier set to its end state. onTouchEvent turns a tap into a click, and a hold of
 * 1000 ms into a click or a re-check through LongPressRunnable. While attached, the view has a
 * TabItemStateUpdater registered for it in TaskRegistry.
 */
package com.baidu.searchbox.discovery.novel.shelf;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.view.BadgeView;
import com.baidu.searchbox.novel.common.ui.bdview.tabs.TabItemViewLayout;
import com.example.novelaarmerge.R;

import app.browser.bridge.AppEnv;
import app.novel.freeread.TabLoadingIconHolder;
import app.novel.freeread.TabNormalIconHolder;
import app.novel.freeread.TabSelectedIconHolder;
import app.novel.freeread.TabItemStateUpdater;
import app.novel.tabs.TabItemConfig;
import app.novel.tabs.LazyViewProvider;
import novel.ad.util.NovelUiUtils;
import app.theme.NightMode;
import app.data.model.TaskRegistry;

public class NovelShelfTabItemView extends TabItemViewLayout {
    /**
     * Gates the Log.d timing and color messages below.
     */
    public static final boolean DEBUG = AppEnv.isDebug;
    public TextView titleView;
    public Context context;
    public TabItemConfig tabInfo;
    public AnimatorSet toNormalAnimatorSet;
    public AnimatorSet toCheckedAnimatorSet;
    public AnimatorSet toPressedAnimatorSet;
    public AnimatorSet checkedAnimatorSet;
    public Animator currentAnimator;
    /**
     * Margin in pixels by which a finger may leave the view's bounds during a move and still count
     * as pressing.
     */
    public int touchSlop;
    /**
     * True from ACTION_DOWN until ACTION_UP, a move past the slop, or any other action; the
     * long-press runnable acts only while it holds.
     */
    public boolean pressing;
    /**
     * Set by LongPressRunnable so that the ACTION_UP after a long press does not click a second
     * time.
     */
    public boolean longPressed;
    public BadgeState badge;
    public LazyViewProvider<ImageView> normalImage;
    public LazyViewProvider<ImageView> checkedImage;
    public LazyViewProvider<ImageView> pressedImage;
    /**
     * Created on the first touch and reused for every later press.
     */
    public LongPressRunnable longPressRunnable;

    public NovelShelfTabItemView(Context context) {
        this(context, null, 0);
        this.context = context;
    }

    public NovelShelfTabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public NovelShelfTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Lets the children draw into the padding area instead of being clipped at it.
        this.setClipToPadding(false);
    }

    // Lifecycle methods

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Keyed by this view; onDetachedFromWindow removes the same key, so registration lasts
        // only while the view is attached.
        TaskRegistry.registerObserver(this, new TabItemStateUpdater(this));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TaskRegistry.unregisterObserver(this);
    }

    // Public API

    public void bind(TabItemConfig info) {
        // Leaves pressedImage as it was from any earlier bind, because bindTabInfo assigns it only
        // when a loading icon is requested.
        bindTabInfo(info, false);
    }

    public void bindTabInfo(TabItemConfig info, boolean showLoadingIcon) {
        // Every bind puts a new copy of the layout in place of the last one, so titleView and the
        // normal and checked icons are those of this binding. A null info returns after inflating
        // and leaves tabInfo unchanged.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.novel_home_tab_item_layout_b, this, true);
        titleView = (TextView) findViewById(R.id.home_tab_item_textview);
        if (info == null) {
            return;
        }
        tabInfo = info;
        // 设置文字
        if (titleView != null) {
            titleView.setText(tabInfo.label);
            applyTabTextColor(tabInfo, NightMode.isNightMode());
        }
        normalImage = new TabNormalIconHolder(this, info);
        checkedImage = new TabSelectedIconHolder(this, info);
        if (showLoadingIcon) {
            pressedImage = new TabLoadingIconHolder(this);
        }
        // Only the icon that matches the current checked state is forced to full alpha; the other
        // keeps whatever alpha the freshly inflated layout gives it.
        View iconView = tabInfo.visible ? checkedImage.get() : normalImage.get();
        iconView.setAlpha(1f);
    }

    public void setTabTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void updateTabTextColor(TabItemConfig info) {
        if (info == null) {
            return;
        }
        applyTabTextColor(info, NightMode.isNightMode());
    }

    public TabItemConfig getHomeTabInfo() {
        return tabInfo;
    }

    // Core interaction

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                pressing = true;
                longPressed = false;
                if (longPressRunnable == null) {
                    longPressRunnable = new LongPressRunnable();
                }
                // A press held for 1000 ms runs the long-press path; an ACTION_UP before then
                // removes the callback.
                postDelayed(longPressRunnable, 1000L);
                break;
            }
            case MotionEvent.ACTION_UP: {
                // A press that was already ended by a move or a cancel ends without a click; any
                // pending long press still fires but finds pressing false and does nothing.
                if (!pressing) {
                    break;
                }
                if (!longPressed) {
                    if (longPressRunnable != null) {
                        removeCallbacks(longPressRunnable);
                    }
                    // On a tap, an already checked tab replays its checked animation through
                    // check(); an unchecked tab only gets performClick.
                    if (tabInfo.visible) {
                        check();
                    }
                    performClick();
                }
                pressing = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Coordinates are local to the view. For example, with touchSlop 16 on a view 100
                // wide, x from -16 up to just under 116 keeps the press alive, and x = 120 ends
                // it.
                if (isInsideTouchArea(ev.getX(), ev.getY(), touchSlop) || !pressing) {
                    break;
                }
                pressing = false;
                break;
            }
            // ACTION_CANCEL and every other action end the press, so the following ACTION_UP does
            // not click.
            default: {
                pressing = false;
                break;
            }
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    // Visibility

    public void hideBadge() {
        if (badge == null) {
            return;
        }
        // The GONE state is kept on the badge even when no badge view is on screen yet.
        badge.visibility = GONE;
        if (badge.badgeShown && badge.badgeView != null) {
            badge.badgeView.setVisibility(GONE);
        }
    }

    // Internal helpers

    public void check() {
        setChecked(true);
    }

    /**
     * tabInfo.visible holds the checked state, and each branch moves the icon alphas to match it;
     * the text color follows at the end. Checking an already checked tab replays
     * checkedAnimatorSet, but only when the checked icon is fully shown.
     */
    public final void setChecked(boolean visible) {
        if (visible) {
            if (!tabInfo.visible) {
                tabInfo.visible = visible;
                AnimatorSet animatorSet;
                if (DEBUG) {
                    Log.d("BaseTabItemView", "------------------>setChecked: begin ");
                }
                long beginTime = System.currentTimeMillis();
                // The set is rebuilt on every check so that it targets the icon views of the
                // latest bind.
                if (toCheckedAnimatorSet != null) {
                    toCheckedAnimatorSet.cancel();
                    toCheckedAnimatorSet = null;
                }
                createToCheckedAnimator();
                if (DEBUG) {
                    Log.d("BaseTabItemView", "------------------>setChecked: end, cost " + (System.currentTimeMillis() - beginTime));
                }
                animatorSet = toCheckedAnimatorSet;
                startTabAnimator(animatorSet);
            } else if (checkedImage != null && checkedImage.get().getAlpha() == 1f) {
                if (checkedAnimatorSet == null) {
                    // prepareCheckedAnimator is empty here, so checkedAnimatorSet stays null, and
                    // startTabAnimator only snaps the previous animator to its end and starts
                    // nothing.
                    prepareCheckedAnimator();
                }
                AnimatorSet animatorSet = checkedAnimatorSet;
                startTabAnimator(animatorSet);
            }
        } else if (tabInfo.visible) {
            tabInfo.visible = visible;
            AnimatorSet animatorSet;
            // When the loading icon is fully shown, unchecking fades it out and the normal icon
            // in; otherwise the checked icon fades out and the normal icon fades in.
            if (pressedImage != null && pressedImage.get().getAlpha() == 1f) {
                if (toPressedAnimatorSet != null) {
                    toPressedAnimatorSet.cancel();
                    toPressedAnimatorSet = null;
                }
                createToPressedAnimator();
                animatorSet = toPressedAnimatorSet;
            } else {
                if (toNormalAnimatorSet != null) {
                    toNormalAnimatorSet.cancel();
                    toNormalAnimatorSet = null;
                }
                createToNormalAnimator();
                animatorSet = toNormalAnimatorSet;
            }
            startTabAnimator(animatorSet);
        }
        // Runs on every call, even when neither branch changed state, so the title always matches
        // tabInfo.visible.
        applyTabTextColor(tabInfo, NightMode.isNightMode());
    }

    public boolean isInsideTouchArea(float x, float y, float touchSlop) {
        // Width and height come from right minus left and bottom minus top, so the test works in
        // the view's own coordinates, padded by the slop on all four sides.
        return x >= -touchSlop && y >= -touchSlop
                && x < getRight() - getLeft() + touchSlop
                && y < getBottom() - getTop() + touchSlop;
    }

    /**
     * Static form of applyTabTextColor that takes the target view as an argument.
     */
    public static void refreshTextColor(NovelShelfTabItemView view, TabItemConfig info, boolean isNightMode) {
        view.applyTabTextColor(info, isNightMode);
    }

    public final void applyTabTextColor(TabItemConfig info, boolean isNightMode) {
        if (titleView == null || info == null) {
            return;
        }
        // A themed color wins only when it is non-zero. For example, at night on a checked tab
        // with paddingBottom 0, the title falls back to the selectedTextColor resource.
        if (info.themeAware && resolveTextColor(info, isNightMode) != 0) {
            if (DEBUG) {
                Log.d("BaseTabItemView", "------------------>setTabTextColor: 生效运营文字颜色");
            }
            titleView.setTextColor(resolveTextColor(info, isNightMode));
            return;
        }
        titleView.setTextColor(NovelUiUtils.getColorById(info.visible ? info.selectedTextColor : info.normalTextColor));
    }

    /**
     * Picks by night mode first, then by checked state: night and checked gives paddingBottom,
     * night and unchecked gives paddingRight, day and checked gives paddingTop, and day and
     * unchecked gives paddingLeft. Zero means there is no themed color.
     */
    public final int resolveTextColor(TabItemConfig info, boolean isNightMode) {
        return isNightMode ? (info.visible ? info.paddingBottom : info.paddingRight)
                : (info.visible ? info.paddingTop : info.paddingLeft);
    }

    // Animation hooks

    public void createToCheckedAnimator() {
        ObjectAnimator toNormalAnimator = ObjectAnimator.ofFloat(normalImage.get(), "alpha", 1f, 0f);
        // Zero durations make each swap take effect at once when the set starts; the sets serve to
        // cancel and restart cleanly.
        toNormalAnimator.setDuration(0);
        ObjectAnimator toCheckedAnimator = ObjectAnimator.ofFloat(checkedImage.get(), "alpha", 0f, 1f);
        toCheckedAnimator.setDuration(0);
        toCheckedAnimatorSet = new AnimatorSet();
        toCheckedAnimatorSet.playTogether(toNormalAnimator, toCheckedAnimator);
    }

    public void prepareCheckedAnimator() {
    }

    public void createToNormalAnimator() {
        ObjectAnimator toNormalAnimator = ObjectAnimator.ofFloat(normalImage.get(), "alpha", 0f, 1f);
        toNormalAnimator.setDuration(0);
        ObjectAnimator toCheckedAnimator = ObjectAnimator.ofFloat(checkedImage.get(), "alpha", 1f, 0f);
        toCheckedAnimator.setDuration(0);
        toNormalAnimatorSet = new AnimatorSet();
        toNormalAnimatorSet.playTogether(toNormalAnimator, toCheckedAnimator);
    }

    public void createToPressedAnimator() {
        // setChecked calls this only after seeing a pressedImage, so this return leaves
        // toPressedAnimatorSet null only for other callers.
        if (pressedImage == null) {
            return;
        }
        ObjectAnimator toNormalAnimator = ObjectAnimator.ofFloat(normalImage.get(), "alpha", 0f, 1f);
        toNormalAnimator.setDuration(0);
        ObjectAnimator toPressedAnimator = ObjectAnimator.ofFloat(pressedImage.get(), "alpha", 1f, 0f);
        toPressedAnimator.setDuration(0);
        toPressedAnimatorSet = new AnimatorSet();
        toPressedAnimatorSet.playTogether(toNormalAnimator, toPressedAnimator);
    }

    // Animation and UI state

    public void startTabAnimator(Animator animatorSet) {
        if (currentAnimator != null) {
            currentAnimator.cancel();
            // Because the set being cancelled may be left partway, the end state of the to-checked
            // and to-pressed sets is written out by hand, covering icon alpha, scale and title
            // color. Any other set is only cancelled.
            Object currentObj = currentAnimator;
            int color;
            if (currentObj == toCheckedAnimatorSet) {
                normalImage.get().setAlpha(0f);
                checkedImage.get().setAlpha(1f);
                checkedImage.get().setScaleX(1f);
                checkedImage.get().setScaleY(1f);
                // text to checked
                if (titleView != null) {
                    TabItemConfig info = tabInfo;
                    boolean isNightMode = NightMode.isNightMode();
                    if (info != null && info.themeAware && resolveTextColor(info, isNightMode) != 0) {
                        if (DEBUG) {
                            Log.d("BaseTabItemView", "------------------>getTabCheckedColor: 获取运营文字选中态颜色");
                        }
                        // Same choice as the checked branch of resolveTextColor, but taken without
                        // regard to info.visible.
                        color = isNightMode ? info.paddingBottom : info.paddingTop;
                    } else if (info != null) {
                        color = NovelUiUtils.getColorById(info.selectedTextColor);
                    } else {
                        color = 0;
                    }
                    titleView.setTextColor(color);
                }
            } else if (currentObj == toPressedAnimatorSet) {
                pressedImage.get().setAlpha(0f);
                normalImage.get().setAlpha(1f);
                // After the loading icon is dismissed, the checked icon is left scaled to 90%; the
                // to-checked snap above restores it to 100%.
                checkedImage.get().setScaleX(0.9f);
                checkedImage.get().setScaleY(0.9f);
                // text to normal
                if (titleView != null) {
                    TabItemConfig info = tabInfo;
                    boolean isNightMode = NightMode.isNightMode();
                    if (info != null && info.themeAware && resolveTextColor(info, isNightMode) != 0) {
                        if (DEBUG) {
                            Log.d("BaseTabItemView", "------------------>getTabNormalColor: 获取运营文字正常颜色");
                        }
                        color = isNightMode ? info.paddingRight : info.paddingLeft;
                    } else if (info != null) {
                        color = NovelUiUtils.getColorById(info.normalTextColor);
                    } else {
                        color = 0;
                    }
                    titleView.setTextColor(color);
                }
            }
        }
        if (animatorSet != null) {
            // Cancel before start makes a set that is still running play again from its beginning.
            // A null set leaves currentAnimator pointing at the animator that was just cancelled.
            animatorSet.cancel();
            animatorSet.start();
            currentAnimator = animatorSet;
        }
    }

    public void applyTabIcons(TabItemConfig info) {
        // Themed tabs take their drawables straight from the config, chosen by night mode; other
        // tabs resolve icon resource ids. Both paths need the icon holders made by a bind.
        if (info.themeAware) {
            if (NightMode.isNightMode()) {
                normalImage.get().setImageDrawable(info.normalDrawableNight);
                checkedImage.get().setImageDrawable(info.selectedDrawableNight);
            } else {
                normalImage.get().setImageDrawable(info.normalDrawable);
                checkedImage.get().setImageDrawable(info.selectedDrawable);
            }
        } else {
            normalImage.get().setImageDrawable(NovelUiUtils.getDrawableById(info.normalIconRes));
            checkedImage.get().setImageDrawable(NovelUiUtils.getDrawableById(info.selectedIconRes));
        }
    }

    public void applyTextColorState(boolean checked) {
        // Uses only the resource colors, unlike applyTabTextColor, which prefers themed colors.
        if (checked) {
            titleView.setTextColor(NovelUiUtils.getColorById(tabInfo.selectedTextColor));
        } else {
            titleView.setTextColor(NovelUiUtils.getColorById(tabInfo.normalTextColor));
        }
    }

    // Badge

    public void setBadgeShow(boolean show) {
    }

    public abstract class BadgeState {
        /**
         * hideBadge touches badgeView only when badgeShown is true, while visibility is recorded
         * either way.
         */
        public BadgeView badgeView;
        public boolean badgeShown;
        public int visibility;

        public abstract void refresh();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    public void setTabOnClickListener(NovelShelfTabItemView.TabClickListener listener) {
        // Writes to the same listener slot as setOnClickListener, so whichever of the two is
        // called last decides what performClick runs.
        super.setOnClickListener(listener);
    }

    public abstract static class TabClickListener implements OnClickListener {
    }

    public Drawable loadDrawable(int resId) {
        // Reads resources through the Context stored by the constructors.
        return context.getResources().getDrawable(resId);
    }

    public static boolean isPressing(NovelShelfTabItemView view) {
        return view.pressing;
    }

    /**
     * Returns the value just stored so the runnable can assign its own field in one expression.
     */
    public static boolean setLongPressed(NovelShelfTabItemView view, boolean longPressed) {
        view.longPressed = longPressed;
        return view.longPressed;
    }

    /**
     * Posted 1000 ms after ACTION_DOWN. If the finger is still down, it marks the press as long,
     * then clicks an unchecked tab or replays the check on a checked one, and the later ACTION_UP
     * skips the tap path.
     */
    private final class LongPressRunnable implements Runnable {
        @Override
        public void run() {
            if (isPressing(NovelShelfTabItemView.this)) {
                longPressed = setLongPressed(NovelShelfTabItemView.this, true);
                if (!tabInfo.visible) {
                    performClick();
                } else {
                    check();
                }
            }
        }
    }
}
