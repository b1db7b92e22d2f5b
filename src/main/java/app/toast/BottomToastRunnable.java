/*
 * Builds and shows a system Toast around a prepared layout on the thread that runs it; Toaster
 * posts it to the main handler. The BOTTOM type sits at the bottom center, raised by a dimension
 * resource; any other type is centered.
 */
package app.toast;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.novelaarmerge.R;

public final class BottomToastRunnable implements Runnable {

    public final ToastType position;
    public final Resources resources;
    public final Context context;
    public final LinearLayout layout;

    public BottomToastRunnable(ToastType position, Resources resources, Context context,
                        LinearLayout layout) {
        this.position = position;
        this.resources = resources;
        this.context = context;
        this.layout = layout;
    }

    @Override
    public void run() {
        int gravity;
        int yOffset = 0;
        if (ToastType.BOTTOM == position) {
            gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            yOffset = (int) resources
                    .getDimension(R.dimen.clickable_toast_view_margin_bottom);
        } else {
            gravity = Gravity.CENTER;
        }
        // Overwrites the shared currentToast so Toaster.cancel and ToastClickListener cancel this
        // latest toast.
        Toaster.currentToast = new Toast(context);
        Toaster.currentToast.setView(layout);
        Toaster.currentToast.setGravity(gravity, 0, yOffset);
        // The animation is set through reflection; if that fails, the toast keeps the default
        // animation.
        ToastUtils.setToastAnimation(Toaster.currentToast, R.style.highlight_toast_animation);
        Toaster.currentToast.show();
    }
}
