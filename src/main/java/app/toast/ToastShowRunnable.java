/*
 * Adds a custom toast to the window manager and schedules its hide. When the toast is cancelable,
 * a clickable frame is added first, so it lies under the content. That frame is stored in
 * footerView so the hide and dismiss runnables remove it too.
 */
package app.toast;

import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.baidu.searchbox.novel.common.toast.ToastCustom;

public class ToastShowRunnable implements Runnable {

    public final ToastCustom toast;

    public ToastShowRunnable(ToastCustom toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        try {
            if (toast.cancelable) {
                if (null != toast.footerView) {
                    if (toast.footerView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) toast.footerView.getParent()).removeView(toast.footerView);
                    }
                }
                WindowManager.LayoutParams layoutParams = toast.createParams();
                toast.headerView = new FrameLayout(toast.context);
                // block touches for this header frame
                toast.headerView.setClickable(true);
                toast.windowManager.addView(toast.headerView, layoutParams);
                toast.footerView = toast.headerView;
            }
            if (null != toast.view) {
                // A view still attached to a parent can't be added to another, so it is detached
                // first.
                if (toast.view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) toast.view.getParent()).removeView(toast.view);
                }
            }
            toast.windowManager.addView(toast.view, toast.layoutParams);
            toast.contentView = toast.view;
            // Hiding is scheduled after duration × 1000 ms, so a duration of 3 posts hideRunnable
            // after 3000 ms.
            toast.handler.postDelayed(toast.hideRunnable, toast.duration * 1000);
        } catch (Throwable throwable) {
            if (toast.shown) {
                // Something is wrong
                throw throwable;
            }
        }
    }
}
