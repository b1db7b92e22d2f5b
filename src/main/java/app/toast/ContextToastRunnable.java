/*
 * Shows a prepared layout as a centered system Toast with the highlight animation and records it
 * in Toaster.currentToast so later cancel calls reach it. Toaster.showTemplate posts it to the
 * main handler when system toasts are chosen.
 */
package app.toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.novelaarmerge.R;

public final class ContextToastRunnable implements Runnable {

    public final Context context;
    public final LinearLayout layout;

    public ContextToastRunnable(Context context, LinearLayout layout) {
        this.context = context;
        this.layout = layout;
    }

    @Override
    public void run() {
        Toaster.currentToast = new Toast(context);
        Toaster.currentToast.setView(layout);
        Toaster.currentToast.setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.setToastAnimation(Toaster.currentToast, R.style.highlight_toast_animation);
        Toaster.currentToast.show();
    }
}
