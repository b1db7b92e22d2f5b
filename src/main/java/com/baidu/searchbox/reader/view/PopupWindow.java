/*
 * Shows a content view as a floating panel window attached to an anchor view's window, placed
 * below the anchor or flipped above it when there is not enough room. showAsDropDown records the
 * anchor and offsets, optionally wraps the content in a FrameLayout that carries the background,
 * asks computePosition for coordinates, adds the view through the WindowManager and then calls
 * update to push flags and animation. Settings such as focusable, touchable and outsideTouchable
 * are plain fields read by update, so changing them while showing takes effect only at the next
 * update call. dismiss removes the window and unwraps the content so the same instance can be
 * shown again.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.example.novelaarmerge.R;

import java.lang.ref.WeakReference;

import app.reader.menu.PopupScrollListener;

/**
 * A popup window that can be used to display an arbitrary view. The popup
 * window is a floating container that appears on top of the current
 * activity.
 */
public class PopupWindow {
    /**
     * Background used while the popup sits above the anchor; when null, updateAboveAnchor
     * refreshes the drawable state instead of swapping drawables.
     */
    public Drawable checkedBackground;
    /**
     * Background applied when the popup returns below the anchor, used only if checkedBackground
     * is set.
     */
    public Drawable uncheckedBackground;
    /**
     * Side of the anchor the popup was last placed on; starts false (below) and is changed only by
     * updateAboveAnchor.
     */
    public boolean aboveAnchor;
    /**
     * Weak so a shown popup does not keep the anchor alive; get() may return null once the anchor
     * is collected.
     */
    public WeakReference<View> anchorRef;//锚视图
    public int xOffset;
    public int yOffset;
    public boolean showing;
    public boolean useDirectionalStyle;
    public View contentView;
    public View popupView;
    public boolean focusable;
    public boolean layoutInScreen;
    public boolean clipToScreen;
    public boolean notTouchModal;
    /**
     * Read by update: a value of 0 or more means use the width field, a negative value is sent to
     * the window as it is.
     */
    public int widthMode;
    public int width;
    public int heightMode;
    public int height;
    /**
     * popupWidth and popupHeight snapshot width and height in showAsDropDown before
     * computePosition runs, which reads them for the fit test and the scroll rectangle.
     */
    public int popupWidth;
    public int popupHeight;
    public Drawable backgroundDrawable;
    /**
     * 1 adds FLAG_ALT_FOCUSABLE_IM only to a non-focusable popup, 2 only to a focusable one; 0
     * adds nothing.
     */
    public int inputMethodMode = 0;
    public boolean touchable = true;
    public boolean outsideTouchable = false;
    public boolean clippingEnabled = true;
    /**
     * -1 means unset, and isSplitTouchEnabled then falls back to the app's target SDK; 1 enables,
     * any other value disables.
     */
    public int splitTouchEnabled = -1;
    /**
     * When true, computePosition asks the anchor to scroll so the popup fits before measuring
     * again.
     */
    public boolean scrollToRect = true;
    public boolean insetDecor = false;
    /**
     * Reused buffers for getLocationInWindow and getLocationOnScreen, so positioning allocates no
     * arrays.
     */
    public int[] anchorLocation = new int[2];
    public int[] screenLocation = new int[2];
    public boolean ignoreCheekPress = false;
    /**
     * -1 means no explicit style; getAnimationStyle then picks a directional style or 0.
     */
    public int animationStyle = -1;//动画
    public Context context;
    public WindowManager windowManager;

    static {
        (new int[1])[0] = android.R.attr.state_above_anchor;
    }

    /**
     * @param context the context used to retrieve the window manager
     */
    public PopupWindow(Context context) {
        this(context, null, android.R.attr.popupWindowStyle);
    }

    /**
     * Switches the background between the above-anchor and below-anchor
     * drawables when the popup's side of the anchor changes.
     */
    public static void updateAboveAnchor(PopupWindow window, boolean aboveAnchor) {
        // No work when the side is unchanged, so repeated placements on the same side leave the
        // background alone.
        if (aboveAnchor != window.aboveAnchor) {
            window.aboveAnchor = aboveAnchor;
            // Without a background the popup view is the bare content, whose drawables this method
            // leaves untouched.
            if (window.backgroundDrawable != null) {
                Drawable drawable = window.checkedBackground;
                if (drawable != null) {
                    if (window.aboveAnchor) {
                        window.popupView.setBackgroundDrawable(drawable);
                    } else {
                        window.popupView.setBackgroundDrawable(window.uncheckedBackground);
                    }
                } else {
                    window.popupView.refreshDrawableState();
                }
            }
        }
    }

    /**
     * @param context the context used to retrieve the window manager
     * @param attrs   the attribute set, may be {@code null}
     */
    public PopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.popupWindowStyle);
    }

    /**
     * @param context  the context used to retrieve the window manager
     * @param attrs    the attribute set, may be {@code null}
     * @param defStyle style-specific data to apply to this popup
     */
    public PopupWindow(Context context, AttributeSet attrs, int defStyle) {
        new Rect();
        new PopupScrollListener(this);
        this.context = context;
        // This WindowManager performs every add, update and remove, so the context must provide
        // the window service.
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * @param contentView the popup's content
     * @param width       the popup's width (or -1 / -2 for match / wrap)
     * @param height      the popup's height (or -1 / -2 for match / wrap)
     * @param focusable   whether the popup takes the focus (and the keys)
     */
    public PopupWindow(View contentView, int width, int height, boolean focusable) {
        // The context comes from the content view, so contentView must not be null here.
        this(contentView.getContext());
        this.contentView = contentView;
        this.width = width;
        this.height = height;
        this.focusable = focusable;
    }

    public View getContentView() {
        return contentView;
    }

    public void setBackgroundDrawable(Drawable background) {
        backgroundDrawable = background;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public void setOutsideTouchable(boolean touchable) {
        outsideTouchable = touchable;
    }

    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    /**
     * Shows the popup below the anchor, moved by the offsets; with a background the content is
     * wrapped in it, and a touch outside the popup dismisses it.
     */
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // A call while showing, or with no content, is ignored; a shown popup moves only through
        // update.
        if (isShowing() || contentView == null) {
            return;
        }
        anchorRef = new WeakReference<>(anchor);
        showing = true;
        xOffset = xoff;
        yOffset = yoff;
        // popupView is what gets added to the window: the content itself, or the wrapper built
        // below.
        popupView = contentView;
        if (backgroundDrawable != null) {
            FrameLayout background = new FrameLayout(context);
            background.setBackgroundDrawable(backgroundDrawable);
            // The content fills the wrapper; since a view can have only one parent, dismiss must
            // detach it again before another show.
            background.addView(contentView, new FrameLayout.LayoutParams(-1, -1));
            background.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // ACTION_OUTSIDE reaches this listener only when the window has
                    // FLAG_WATCH_OUTSIDE_TOUCH, which update sets only if outsideTouchable is
                    // true.
                    if (event.getAction() != MotionEvent.ACTION_OUTSIDE) {
                        return false;
                    }
                    dismiss();
                    return true;
                }
            });
            popupView = background;
        }
        WindowManager.LayoutParams p = new WindowManager.LayoutParams();
        // Copied into popupWidth and popupHeight here because computePosition, called next, reads
        // those fields.
        p.width = popupWidth = width;
        p.height = popupHeight = height;
        p.format = PixelFormat.TRANSLUCENT;
        p.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        // The panel attaches to the anchor's window, so the anchor must already be attached to one
        // when this runs.
        p.token = anchor.getWindowToken();
        // Position is computed first so updateAboveAnchor can choose the background before the
        // view is added.
        updateAboveAnchor(this, computePosition(anchor, p, xoff, yoff));
        // No flags or animation are set on p yet; the update call that follows fills them in,
        // passes -1 sizes to keep width and height, and with force true always pushes a layout
        // update.
        windowManager.addView(popupView, p);
        // the window's flags follow the popup's settings
        update(p.x, p.y, -1, -1, true);
    }

    public void dismiss() {
        // Returns at once when not showing, so dismissing twice or before any show does nothing.
        if (!isShowing() || popupView == null) {
            return;
        }
        showing = false;
        windowManager.removeViewImmediate(popupView);
        // Unwrapping is needed only when a background wrapper was made; it frees contentView so
        // the next showAsDropDown can give it a new parent.
        if (popupView != contentView) {
            ((FrameLayout) popupView).removeView(contentView);
        }
        popupView = null;
    }

    /**
     * Null until the first showAsDropDown.
     */
    public static WeakReference getAnchorRef(PopupWindow window) {
        return window.anchorRef;
    }

    /**
     * Static forward to computePosition, which writes x, y and gravity into p and refreshes the
     * location buffers.
     */
    public static boolean computePositionOf(PopupWindow window, View anchor, WindowManager.LayoutParams p,
                                            int xOffset, int yOffset) {
        return window.computePosition(anchor, p, xOffset, yOffset);
    }

    public static View getPopupView(PopupWindow window) {
        return window.popupView;
    }

    public static int getXOffset(PopupWindow window) {
        return window.xOffset;
    }

    public static int getYOffset(PopupWindow window) {
        return window.yOffset;
    }

    public void update(int x, int y, int width, int height, boolean force) {
        // -1 for width or height means keep the current value; any other value is stored even when
        // not showing, so the next showAsDropDown uses it.
        if (width != -1) {
            this.width = width;
            setWidth(width);
        }

        if (height != -1) {
            this.height = height;
            setHeight(height);
        }

        if (!isShowing() || contentView == null) return;

        // Reads back the params given to addView, so p is the window's live layout.
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) popupView.getLayoutParams();

        // Example: widthMode 0 and width 300 give newWidth 300; widthMode -2 gives -2 whatever the
        // width.
        int newWidth = widthMode;
        if (widthMode >= 0) {
            newWidth = this.width;
        }

        if (width != -1  && p.width != newWidth) {
            this.width = newWidth;
            p.width = newWidth;
            // Every changed field sets force, so one updateViewLayout call carries all changes.
            force = true;
        }

        int newHeight = heightMode;
        if (heightMode >= 0) {
            newHeight = this.height;
        }

        if (height != -1 && p.height != newHeight) {
            this.height = newHeight;
            p.height = newHeight;
            force = true;
        }

        if (p.x != x) {
            p.x = x;
            force = true;
        }

        if (p.y != y) {
            p.y = y;
            force = true;
        }

        // With useDirectionalStyle and no explicit style, flipping the popup above switches to the
        // up style, which differs from windowAnimations and forces an update.
        int animStyle = getAnimationStyle();
        if (animStyle != p.windowAnimations) {
            p.windowAnimations = animStyle;
            force = true;
        }

        // The seven flags cleared here are rebuilt from the fields below; the last three added
        // (layout in screen, inset decor, not touch modal) are outside this mask, so they are only
        // ever added.
        int newFlags = p.flags & ~(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_SPLIT_TOUCH);
        if (ignoreCheekPress) {
            newFlags |= WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES;
        }

        // Example: focusable false with inputMethodMode 1 gives NOT_FOCUSABLE plus
        // ALT_FOCUSABLE_IM; focusable true with mode 1 adds neither.
        if (!focusable) {
            newFlags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            if (inputMethodMode == 1) {
                newFlags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
            }
        } else if (inputMethodMode == 2) {
            newFlags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        }

        if (!touchable) {
            newFlags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }

        if (outsideTouchable) {
            newFlags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        }

        if (!clippingEnabled) {
            newFlags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        }

        if (isSplitTouchEnabled()) {
            newFlags |= WindowManager.LayoutParams.FLAG_SPLIT_TOUCH;
        }

        if (layoutInScreen) {
            newFlags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        }

        if (insetDecor) {
            newFlags |= WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        }

        if (notTouchModal) {
            newFlags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        }

        // Comparing with the old flags skips the window update when nothing changed and force was
        // not already set.
        if (newFlags != p.flags) {
            p.flags = newFlags;
            force = true;
        }
        if (force) {
            windowManager.updateViewLayout(popupView, p);
        }
    }

    /**
     * Returns the explicit animation style, or the up/down style depending on
     * the anchor side when no style is set and directional styles are used.
     */
    public final int getAnimationStyle() {
        int style = animationStyle;
        if (style == -1) {
            if (useDirectionalStyle) {
                return aboveAnchor ? R.style.bdreader_popup_window_up : R.style.bdreader_popup_window_down;
            }
            style = 0;
        }
        return style;
    }

    public void setHeight(int height) {
    }

    /**
     * Positions the popup relative to the anchor.
     *
     * @return true if the popup is shown above the anchor
     */
    public final boolean computePosition(View anchor, WindowManager.LayoutParams p,
                                         int xOffset, int yOffset) {
        // Default placement aligns the popup's left edge with the anchor and its top just below
        // it: anchor at window (40, 100), height 50, offsets (0, 10) give p.x 40 and p.y 160.
        final int anchorHeight = anchor.getHeight();
        anchor.getLocationInWindow(anchorLocation);
        boolean onTop = false;
        p.x = anchorLocation[0] + xOffset;
        p.y = anchorLocation[1] + anchorHeight + yOffset;
        p.gravity = Gravity.LEFT | Gravity.TOP;
        anchor.getLocationOnScreen(screenLocation);

        Rect displayFrame = new Rect();
        anchor.getWindowVisibleDisplayFrame(displayFrame);

        final int screenY = screenLocation[1] + anchorHeight + yOffset;
        final View root = anchor.getRootView();
        // The bottom test uses screen coordinates against the visible frame, the right test uses
        // window coordinates against the root width; either overflow enters the fallback.
        if (screenY + popupHeight > displayFrame.bottom
                || (p.x + popupWidth) - root.getWidth() > 0) {
            // the popup does not fit below the anchor: try to scroll it into view
            if (scrollToRect) {
                int scrollX = anchor.getScrollX();
                int scrollY = anchor.getScrollY();
                Rect r = new Rect(scrollX, scrollY, scrollX + popupWidth + xOffset,
                        scrollY + popupHeight + anchor.getHeight() + yOffset);
                // Scrolling may move the anchor, so both locations are read again below.
                anchor.requestRectangleOnScreen(r, true);
            }

            // recalculate the position after scrolling
            anchor.getLocationInWindow(anchorLocation);
            p.x = anchorLocation[0] + xOffset;
            p.y = anchorLocation[1] + anchor.getHeight() + yOffset;

            anchor.getLocationOnScreen(screenLocation);

            int bottomOffset = displayFrame.bottom - screenLocation[1] - anchor.getHeight() - yOffset;
            int topOffset = screenLocation[1] - yOffset - displayFrame.top;

            // Picks the side with more room; a tie keeps the popup below. Example: frame 0 to
            // 1000, anchor at screen y 800 with height 50, yOffset 0: bottomOffset 150, topOffset
            // 800, so onTop.
            if (bottomOffset < topOffset) {
                onTop = true;
            }

            int baseY;
            if (onTop) {
                // With BOTTOM gravity p.y counts up from the window's bottom: root height 1000 and
                // anchor top 800 give baseY 200, putting the popup's bottom on the anchor's top.
                p.gravity = Gravity.LEFT | Gravity.BOTTOM;
                baseY = root.getHeight() - anchorLocation[1];
            } else {
                baseY = anchorLocation[1] + anchor.getHeight();
            }
            p.y = baseY + yOffset;
        }

        // Clipping uses p.width, the requested width, rather than popupWidth.
        if (clipToScreen) {
            final int displayFrameWidth = displayFrame.right - displayFrame.left;
            final int right = p.x + p.width;
            // Example: frame width 1080, p.x 900, width 300: right is 1200, so p.x moves left by
            // 120 to 780.
            if (right > displayFrameWidth) {
                p.x -= right - displayFrameWidth;
            }

            if (p.x < displayFrame.left) {
                p.x = displayFrame.left;
                p.width = Math.min(p.width, displayFrameWidth);
            }

            // Above the anchor, a top edge past screen y 0 lowers p.y by that overflow; below it,
            // p.y is kept at or under the frame top.
            if (onTop) {
                final int top = screenLocation[1] + yOffset - popupHeight;
                if (top < 0) {
                    p.y += top;
                }
            } else {
                p.y = Math.max(p.y, displayFrame.top);
            }
        }

        // Vertical display clipping is added for both sides, after the side-specific gravity.
        p.gravity |= Gravity.DISPLAY_CLIP_VERTICAL;
        return onTop;
    }

    public void setWidth(int width) {
    }

    /**
     * <p>Indicates whether the popup window is showing on screen.</p>
     *
     * @return true if the popup window is showing, false otherwise
     */
    public boolean isShowing() {
        return this.showing;
    }

    /**
     * Without an explicit setting, split touch is enabled for apps targeting
     * Honeycomb or later.
     */
    public boolean isSplitTouchEnabled() {
        // Example: unset with targetSdkVersion 11 or higher gives true; unset without a context
        // gives false.
        if (splitTouchEnabled < 0 && context != null) {
            return context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.HONEYCOMB;
        }
        return splitTouchEnabled == 1;
    }
}
