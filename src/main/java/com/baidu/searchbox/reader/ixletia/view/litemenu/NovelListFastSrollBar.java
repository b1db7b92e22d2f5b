/*
 * Draws a fast-scroll track and thumb beside a ListView and lets the user drag the thumb to jump
 * through the list. updateFromScroll turns list scroll positions into a 0–1 scrollFraction.
 * setScrollFraction decides whether the list can scroll and moves the bar between states, and
 * drawScrollBar places the thumb at that fraction. state (0 idle, 1 shown, 2 thumb pressed) drives
 * the pressed look and the hide timer, while animationState follows the fade animator, whose value
 * sets the alpha of both drawables. The hide task is posted on the attached list, so a list must
 * be set, normally through attach, before the timer or scroll updates take effect.
 */
package com.baidu.searchbox.reader.ixletia.view.litemenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import app.reader.menu.ScrollBarHideTask;
import app.reader.menu.ScrollBarListener;
import app.reader.menu.ScrollListenerRegistry;

public class NovelListFastSrollBar extends View {
    public static final int[] PRESSED_STATE_SET = new int[]{android.R.attr.state_pressed};
    public static final int[] EMPTY_STATE_SET = new int[0];
    public ListView listView;
    /**
     * When set before attach, the scroll listener is added through this registry instead of being
     * installed with setOnScrollListener on the list.
     */
    public ScrollListenerRegistry scrollListenerHelper;
    public final AbsListView.OnScrollListener scrollListener;
    /**
     * List size seen at the last draw; a change triggers a reset in drawScrollBar.
     */
    public int lastWidth = 0;
    public int lastHeight = 0;
    public Drawable thumbDrawable;
    public Drawable trackDrawable;
    /**
     * True only when the list has more items than fit on screen; the thumb is drawn only while
     * this is true.
     */
    public boolean scrollable = false;
    /**
     * Taken from the first non-zero scroll report and reset to 0 by attach and detach; it stands
     * for the number of rows one screen holds.
     */
    public int visibleItemCount;
    public int thumbWidth;
    public int trackWidth;
    public int thumbHeight;
    public int rightMargin;
    /**
     * 0 idle, 1 shown, 2 thumb pressed; it changes only through setState.
     */
    public int state = 0;
    /**
     * 2 while a drag that started on the thumb is in progress, 0 otherwise.
     */
    public int dragState = 0;
    /**
     * Thumb position, from 0 at the top to 1 at the bottom.
     */
    public float scrollFraction;
    public final ValueAnimator fadeAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
    // 0: hidden, 1: fading in, 2: shown, 3: fading out
    public int animationState = 0;
    /**
     * Fraction reported while the list sits at its very top; later fractions are rescaled so that
     * this position maps to 0.
     */
    public float baseFraction = 0.0F;
    public final Runnable hideRunnable;
    private final FadeEndListener fadeEndListener = new FadeEndListener();
    private final AlphaUpdateListener alphaUpdateListener = new AlphaUpdateListener();

    public NovelListFastSrollBar(final Context context) {
        super(context);
        hideRunnable = new ScrollBarHideTask(this);
        scrollListener = new ScrollBarListener(this);
    }

    public NovelListFastSrollBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        hideRunnable = new ScrollBarHideTask(this);
        scrollListener = new ScrollBarListener(this);
    }

    public NovelListFastSrollBar(final Context context, final AttributeSet attrs,
                                 final int defStyle) {
        super(context, attrs, defStyle);
        hideRunnable = new ScrollBarHideTask(this);
        scrollListener = new ScrollBarListener(this);
    }

    /**
     * ValueAnimator calls onAnimationEnd after onAnimationCancel, so the cancelled flag skips
     * exactly that one end callback when fadeIn or fadeOut restarts the animator mid-fade.
     */
    private class FadeEndListener extends AnimatorListenerAdapter {
        public boolean cancelled;

        private FadeEndListener() {
            cancelled = false;
        }

        public void onAnimationEnd(final Animator animation) {
            if (cancelled) {
                cancelled = false;
                return;
            }

            if (fadeAnimator == null) {
                return;
            }

            // A fade ending at 0 means fully faded out, so the bar goes back to hidden and idle;
            // any other end value means a finished fade in.
            if (((Float) fadeAnimator.getAnimatedValue()).floatValue() == 0.0F) {
                animationState = 0;
                updateState(NovelListFastSrollBar.this, 0);
            } else {
                animationState = 2;
                invalidateBar(NovelListFastSrollBar.this);
            }
        }

        public void onAnimationCancel(final Animator animation) {
            cancelled = true;
        }
    }

    private class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private AlphaUpdateListener() {
        }

        public void onAnimationUpdate(final ValueAnimator animator) {
            // Maps the animated 0–1 value to a drawable alpha; for example, 0.5 gives 127.
            final int alpha = (int) (255F * ((Float) animator.getAnimatedValue()).floatValue());

            if (thumbDrawable != null) {
                thumbDrawable.setAlpha(alpha);
            }

            if (trackDrawable != null) {
                trackDrawable.setAlpha(alpha);
            }
        }
    }

    public static int setAnimationState(NovelListFastSrollBar bar, int animationState) {
        bar.animationState = animationState;
        return animationState;
    }

    public static ValueAnimator getFadeAnimator(NovelListFastSrollBar bar) {
        return bar.fadeAnimator;
    }

    public static void updateState(NovelListFastSrollBar bar, int state) {
        bar.setState(state);
    }

    public static Drawable getThumbDrawable(NovelListFastSrollBar bar) {
        return bar.thumbDrawable;
    }

    public static Drawable getTrackDrawable(NovelListFastSrollBar bar) {
        return bar.trackDrawable;
    }

    public void setListView(final ListView listView) {
        // Setting the same list again does nothing, so the listener is not registered twice.
        if (this.listView == listView) {
            return;
        }
        // The hide task was posted on the old list, so it must be removed there before the
        // reference changes.
        if (this.listView != null) {
            cancelHide();
        }
        this.listView = listView;
        if (this.listView != null) {
            if (scrollListenerHelper == null) {
                if (this.listView != null) {
                    this.listView.setOnScrollListener(scrollListener);
                }
            } else {
                scrollListenerHelper.addListener(4, scrollListener);
            }
        }
    }

    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
        invalidate();
    }

    public void setmVerticalThumbDrawable(Drawable thumbDrawable) {
        this.thumbDrawable = thumbDrawable;
        // Redraws at once only in state 1; in other states the new drawable appears at the next
        // redraw.
        if (state == 1) {
            invalidate();
        }
    }

    public void setmVerticalTrackDrawable(Drawable trackDrawable) {
        this.trackDrawable = trackDrawable;
        if (state == 1) {
            invalidate();
        }
    }

    public void setOnScrollListenerHelper(ScrollListenerRegistry helper) {
        this.scrollListenerHelper = helper;
    }

    public void attach(ListView listView, Drawable thumb, Drawable track, int thumbWidth, int thumbHeight) {
        visibleItemCount = 0;
        thumbDrawable = thumb;
        trackDrawable = track;
        this.thumbWidth = thumbWidth;
        // The track uses the thumb's width.
        trackWidth = thumbWidth;
        if (thumbDrawable != null)
            thumbDrawable.setAlpha(255);
        if (trackDrawable != null)
            trackDrawable.setAlpha(255);
        // The same pair of listeners is removed before being added, so calling attach
        // repeatedly keeps a single set of callbacks.
        if (fadeAnimator != null) {
            fadeAnimator.removeListener(fadeEndListener);
            fadeAnimator.addListener(fadeEndListener);
            fadeAnimator.removeUpdateListener(alphaUpdateListener);
            fadeAnimator.addUpdateListener(alphaUpdateListener);
        }
        this.thumbHeight = thumbHeight;
        setListView(listView);
    }

    public void detach(final ListView listView) {
        visibleItemCount = 0;
        if (this.listView != null) {
            // The listener is cleared directly on the list, whichever way it was registered.
            this.listView.setOnScrollListener(null);
        }
        setListView(listView);
    }

    public void setScrollFraction(final float scrollFraction) {
        if (listView == null) return;

        final int count = listView.getCount();
        // Until a scroll report has set visibleItemCount, the previous scrollable value stands;
        // with 50 items and 10 visible, the list is scrollable.
        if (visibleItemCount > 0) {
            scrollable = count - visibleItemCount > 0;
        }

        if (!scrollable) {
            if (state != 0) {
                setState(0);
            }
        } else {
            if (scrollable) {
                this.scrollFraction = scrollFraction;
            }
            // Going to state 1 through setState restarts the six-second hide timer on every scroll
            // update.
            if (state == 0 || state == 1) {
                setState(1);
            }
            // A pressed thumb stays pressed; setState(2) only keeps the bar faded in.
            if (state == 2) {
                setState(2);
            }
        }
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        drawScrollBar(canvas);
    }

    /**
     * Only y is tested. With a height of 1000, thumbHeight 100 and scrollFraction 0.3, the thumb
     * spans y 270 to 370.
     */
    public boolean isPointOnThumb(final float x, final float y) {
        final int bottomY = getHeight();
        final float top = scrollFraction * (bottomY - thumbHeight);
        return (y >= top && y <= top + thumbHeight);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent me) {
        if (state != 0 && me != null) {
            // Returning true only for a press on the thumb makes this view receive the rest of
            // that gesture; a press anywhere else returns false and the gesture goes elsewhere.
            if (me.getAction() == MotionEvent.ACTION_DOWN) {
                if (isPointOnThumb(me.getX(), me.getY())) {
                    dragState = 2;
                    setState(2);
                    return true;
                }
            } else if (me.getAction() == MotionEvent.ACTION_UP) {
                if (state == 2) {
                    setState(1);
                    dragState = 0;
                }
            } else if (me.getAction() == MotionEvent.ACTION_MOVE && state == 2) {
                // Keeps the bar visible; fadeIn does nothing while the bar is already fading in or
                // shown.
                fadeIn();

                if (dragState == 2) {
                    final float y = me.getY();
                    if (listView != null) {
                        final int count = listView.getCount();
                        final int bottomY = this.getHeight();
                        if (bottomY <= thumbHeight) {
                            scrollable = false;
                        } else {
                            // Maps finger y to a 0–1 position with the thumb centred under the
                            // finger; thumbHeight / 2 is integer division.
                            float percent = (y - thumbHeight / 2) / (bottomY - thumbHeight);
                            percent = Math.min(percent, 1f);
                            percent = Math.max(percent, 0f);
                            // Example: 50 items with 10 visible give 41 positions. y = 550 on a
                            // bar 1000 high with a 100-pixel thumb gives percent 500/900 ≈ 0.556,
                            // so selectedIndex is (int)(22.8) + 1 = 23.
                            float totalItemCanScroll = count - visibleItemCount + 1;
                            if (totalItemCanScroll != 0) {
                                int selectedIndex = (int) (percent * totalItemCanScroll) + 1;
                                float percentBase = selectedIndex / totalItemCanScroll;
                                float percentWeight = 1f / totalItemCanScroll;
                                if (percentWeight != 0) {
                                    // The part of one step between percent and the chosen index,
                                    // (23/41 - 0.556) / (1/41) ≈ 0.22 in the example, is scaled by
                                    // the first child's height to give the offset for
                                    // setSelectionFromTop.
                                    float headViewOffset = (percentBase - percent) / percentWeight;
                                    if (listView != null) {
                                        final View view = listView.getChildAt(0);
                                        if (view != null) {
                                            float headViewTop = headViewOffset * view.getHeight();
                                            listView.setSelectionFromTop(selectedIndex, (int) headViewTop);
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }

        // Every event except a press on the thumb returns false.
        return false;
    }

    /**
     * Entering 2 shows the pressed thumb and stops the hide timer. Leaving 2 restores the normal
     * thumb and, like any move to 1, reposts the hide task for 6000 ms. A move to 0, or staying in
     * 2, only stores the value. Any non-zero state also starts a fade in.
     */
    private void setState(final int state) {
        if (state == 2 && this.state != 2) {
            if (thumbDrawable != null) {
                thumbDrawable.setState(NovelListFastSrollBar.PRESSED_STATE_SET);
            }
            cancelHide();
        }

        if (state != 0) {
            fadeIn();
        }

        invalidate();

        if (this.state == 2 && state != 2) {
            if (thumbDrawable != null) {
                thumbDrawable.setState(NovelListFastSrollBar.EMPTY_STATE_SET);
            }
        } else if (state != 1) {
            this.state = state;
            return;
        }
        cancelHide();
        if (listView != null) {
            // The task is posted on the list, so no timer runs while no list is attached.
            listView.postDelayed(hideRunnable, 6000);
        }
        this.state = state;
    }

    public final void cancelHide() {
        if (listView != null) {
            listView.removeCallbacks(hideRunnable);
        }
    }

    public void fadeOut(final int duration) {
        if (fadeAnimator == null) return;
        // While fading in (1), the animator is cancelled and control falls through to the shown
        // case; a hidden bar (0) or one already fading out (3) returns unchanged.
        switch (animationState) {
            case 1:
                fadeAnimator.cancel();
            case 2:
                break;
            default:
                return;
        }

        animationState = 3;
        // Starts from the current animated value, so a reversed fade does not jump.
        fadeAnimator.setFloatValues(new float[]{((Float) fadeAnimator.getAnimatedValue()).floatValue(), 0.0F});
        fadeAnimator.setDuration(duration);
        fadeAnimator.start();
    }

    public void fadeIn() {
        if (fadeAnimator == null) return;

        // Only a hidden bar or one fading out starts a new fade in; states 1 and 2 return.
        switch (animationState) {
            case 0:
                break;
            case 3:
                fadeAnimator.cancel();
                break;
            default:
                return;
        }

        animationState = 1;
        fadeAnimator.setFloatValues(new float[]{((Float) fadeAnimator.getAnimatedValue()).floatValue(), 1.0F});
        // A fade in always takes 500 ms, while the caller gives fadeOut its duration.
        fadeAnimator.setDuration(500L);
        fadeAnimator.setStartDelay(0L);
        fadeAnimator.start();
    }

    public static void invalidateBar(NovelListFastSrollBar bar) {
        bar.invalidate();
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The width is the thumb plus the right margin; the height is whatever the parent allows.
        this.setMeasuredDimension(thumbWidth + rightMargin, getMeasuredHeight());
    }

    /**
     * fraction serves as the first visible position, and the result is where the bottom edge of
     * the visible area falls, counted in items and divided by the total.
     */
    public void updateFromScroll(final AbsListView view, final float fraction, final float visibleItemCount, final float totalItemCount) {
        if (view == null) return;
        if (view.getWidth() == 0 || view.getHeight() == 0) return;

        // Reports made before the list has laid out, or with no visible items, are ignored.
        if (visibleItemCount == 0f) return;

        if (this.visibleItemCount == 0) {
            this.visibleItemCount = (int) visibleItemCount;
        }

        final View firstChild = view.getChildAt(0);
        final View lastChild = view.getChildAt((int) (visibleItemCount - 1));

        if (totalItemCount == 0) return;
        // Example: fraction 0, 10 visible, 50 total gives (0 + 9) / 50 = 0.18. If the last child
        // is 100 high with its top at 950 in a list 1000 high, half of it shows, adding 0.5 / 50 =
        // 0.01, for 0.19.
        float newFraction = (fraction + visibleItemCount - 1) / totalItemCount;
        if (lastChild != null) {
            final float lastChildHeight = lastChild.getHeight();
            final float lastChildTop = lastChild.getTop();
            final float heightOfVisibleSpace = view.getHeight();
            if (lastChildHeight != 0) {
                newFraction += (heightOfVisibleSpace - lastChildTop) / lastChildHeight / totalItemCount;
            }
        }

        // At the very top, the value is stored as baseFraction, e.g. 0.19.
        if (fraction == 0f && firstChild != null && firstChild.getTop() == 0f) {
            baseFraction = newFraction;
        }

        // A base of 1 means the whole list fits on screen, so there is nothing to scroll.
        if (baseFraction == 1f) {
            scrollable = false;
        } else {
            // Rescales so the top maps to 0 and the end to 1; with a base of 0.19, a raw 0.6 gives
            // (0.6 - 0.19) / 0.81 ≈ 0.51.
            newFraction = (newFraction - baseFraction) / (1f - baseFraction);
            newFraction = Math.min(newFraction, 1f);
            newFraction = Math.max(newFraction, 0f);

            if (scrollFraction != newFraction) {
                scrollFraction = newFraction;
                setScrollFraction(newFraction);
            }
        }
    }

    public void drawScrollBar(final Canvas canvas) {
        if (listView == null) return;

        // When the list changes size, the bar resets to idle and this frame is not drawn; the
        // first size seen, coming from 0 by 0, is only recorded.
        if (lastWidth != listView.getWidth() || lastHeight != listView.getHeight()) {
            boolean newSize = (lastWidth != 0 || lastHeight != 0);
            lastWidth = listView.getWidth();
            lastHeight = listView.getHeight();
            if (newSize) {
                setState(0);
            }
            return;
        }

        // Drawn while the bar is fading or shown and the list can scroll.
        if (animationState != 0 && scrollable) {
            int viewLength = getHeight();
            // Thumb top in pixels, clamped to the view; a fraction of 0.5 on 1000 pixels with a
            // 100-pixel thumb gives 450.
            int y = Math.min(Math.max((int) (scrollFraction * (viewLength - thumbHeight)), 0), viewLength);
            if (thumbDrawable != null) {
                thumbDrawable.setBounds(0, 0, thumbWidth, thumbHeight);
            }

            if (trackDrawable != null) {
                trackDrawable.setBounds(0, 0, trackWidth, viewLength);
            }

            if (trackDrawable != null) {
                trackDrawable.draw(canvas);
            }

            // The thumb is drawn at the origin after this translation, which is then undone so
            // later drawing is unaffected.
            if (canvas != null) {
                canvas.translate(0, y);
            }

            if (thumbDrawable != null) {
                thumbDrawable.draw(canvas);
            }

            if (canvas != null) {
                canvas.translate(0, -y);
            }
        }
    }
}
