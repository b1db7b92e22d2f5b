/*
 * Shows a toast-style popup by adding a view directly to the WindowManager, with every step run
 * through a main-looper Handler. The constructor sets up the window parameters and the reusable
 * dismiss runnable. The static factory or the setters then supply the view, duration, gravity and
 * animation. show() queues a fresh ToastShowRunnable and hide() queues a ToastHideRunnable while
 * cancelling the pending dismiss. Each runnable receives this instance, so it sees the fields as
 * they stand when it runs, not when it was posted.
 */
package com.baidu.searchbox.novel.common.toast;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import app.toast.ToastDismissRunnable;
import app.toast.ToastHideRunnable;
import app.toast.ToastShowRunnable;
import app.toast.ToastBuilder;

/**
 * Toast-like popup whose view is added straight to the WindowManager.
 */
public class ToastCustom {

    public Context context;

    public WindowManager windowManager;

    public View view;

    public Handler handler;

    public View contentView;

    public View headerView;

    public View footerView;

    public Runnable hideRunnable;

    public Runnable showRunnable;

    public WindowManager.LayoutParams layoutParams;

    /**
     * volatile so a write from a caller thread is visible to runnables on the main thread; the
     * default is 2.
     */
    public volatile int duration;

    public boolean cancelable;

    public boolean shown;

    public ToastCustom(Context context) {
        this.context = context;
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        // Bound to the main looper so queued runnables run on the UI thread whatever thread calls
        // show or hide.
        handler = new Handler(Looper.getMainLooper());
        // Created once and kept so hide() can cancel the same instance with removeCallbacks.
        hideRunnable = new ToastDismissRunnable(this);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = R.style.toast_animation;
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        layoutParams.setTitle("Toast");
        // NOT_FOCUSABLE and NOT_TOUCH_MODAL leave key input and outside touches to the window
        // beneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // With BOTTOM gravity, y is measured from the bottom edge, so a negative value moves the
        // popup down rather than up.
        layoutParams.y = -30;
        duration = 2;
        shown = false;
    }


    /**
     * Assigns duration directly, bypassing setDuration's fallback, so 0 or a negative value is
     * kept as given.
     */
    public static ToastCustom makeText(Context context, CharSequence text, int duration) {
        ToastCustom result = new ToastCustom(context);
        result.view = new TextView(context);
        ((TextView)result.view).setText(text);
        result.duration = duration;
        return result;
    }

    /**
     * The hide is queued first, then the scheduled dismiss is dropped so it cannot fire again
     * afterwards.
     */
    public void hide() {
        if(handler != null) {
            handler.post(new ToastHideRunnable(this));
            handler.removeCallbacks(hideRunnable);
        }
    }

    public void setDuration(int duration) {
        // Non-positive input falls back to the default: setDuration(0) gives 2, and setDuration(5)
        // keeps 5.
        this.duration = duration > 0 ? duration : 2;
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        if(layoutParams != null) {
            layoutParams.gravity = gravity;
            layoutParams.x = xOffset;
            layoutParams.y = yOffset;
        }
    }

    public void setView(View view) {
        this.view = view;
        // The view must be non-null; it is made clickable before being shown.
        this.view.setClickable(true);
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * Builds a new full-screen parameter set on each call and leaves the layoutParams field
     * unchanged; the vertical margin comes from ToastBuilder.
     */
    public final WindowManager.LayoutParams createParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.verticalMargin = ToastBuilder.getVerticalMargin(context);
        layoutParams.flags =  WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        return layoutParams;
    }

    public void setWindowAnimations(int windowAnimations) {
        if(layoutParams != null) {
            layoutParams.windowAnimations = windowAnimations;
        }
    }

    /**
     * Rapid calls leave only one pending show, because the previous unrun one is removed, but a
     * show that has already run is not undone.
     */
    public void show() {
        if(showRunnable != null) {
            handler.removeCallbacks(showRunnable);
        }
        showRunnable = new ToastShowRunnable(this);
        handler.post(showRunnable);
    }
}
