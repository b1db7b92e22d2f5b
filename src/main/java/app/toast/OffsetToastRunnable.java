/*
 * Shows an arbitrary view as a system Toast at the bottom center, raised by the given y offset in
 * pixels, with the plain toast animation. Toaster.showAt posts it, and the toast is stored in
 * Toaster.currentToast so cancel can reach it.
 */
package app.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.example.novelaarmerge.R;

public final class OffsetToastRunnable implements Runnable {

    public final Context context;
    public final View view;
    public final int offset;

    public OffsetToastRunnable(Context context, View view, int y) {
        this.context = context;
        this.view = view;
        this.offset = y;
    }

    @Override
    public void run() {
        Toaster.currentToast = new Toast(context);
        Toaster.currentToast.setView(view);
        Toaster.currentToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, offset);
        ToastUtils.setToastAnimation(Toaster.currentToast, R.style.toast_animation);
        Toaster.currentToast.show();
    }
}
