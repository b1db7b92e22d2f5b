/*
 * Builds and shows a toast from a layout inflated once per builder, filling its text views by id.
 * The static current field is shared by all builders. show() first cancels any toast still on
 * screen, then records the new one, and cancel() drops it. Setters return the builder and only
 * take effect when show() runs.
 */
package com.bytedance.sdk.dp.proguard.device;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.dp.R;

/**
 * The SDK's toast: its own layout (ttdp_toast), text set on one of its views.
 */
public final class ToastBuilder {
    private static Toast current;
    private final Context context;
    private final View layout;
    private int duration = Toast.LENGTH_SHORT;
    /**
     * -1 means no gravity was set, and the toast keeps the platform's default place.
     */
    private int gravity = -1;
    private int yOffset;

    private ToastBuilder(Context context) {
        this.context = context;
        this.layout = LayoutInflater.from(context).inflate(R.layout.ttdp_toast, null);
    }

    public static ToastBuilder make(Context context) {
        return new ToastBuilder(context);
    }

    /**
     * The anchor view is not used: the toast shows over the window.
     */
    public ToastBuilder setView(View anchor) {
        return this;
    }

    public ToastBuilder setText(int id, String text) {
        View view = layout.findViewById(id);
        // An id that is missing from the layout, or that is not a TextView, is ignored.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    /**
     * Durations above 2 s show as the long toast.
     */
    public ToastBuilder setDuration(int millis) {
        // Exactly 2000 still gives the short toast; 2001 gives the long one.
        duration = millis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        return this;
    }

    public ToastBuilder setGravity(int gravity, int yOffset, int screenWidth) {
        this.gravity = gravity;
        this.yOffset = yOffset;
        return this;
    }

    @SuppressWarnings("deprecation")
    public void show() {
        if (current != null) {
            current.cancel();
        }
        // The Toast itself uses the application context, while the layout was inflated with the
        // builder's context.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(layout);
        toast.setDuration(duration);
        if (gravity != -1) {
            // Only the vertical offset is applied; the horizontal offset is always 0.
            toast.setGravity(gravity, 0, yOffset);
        }
        current = toast;
        toast.show();
    }

    public static void cancel(Activity activity) {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }
}
