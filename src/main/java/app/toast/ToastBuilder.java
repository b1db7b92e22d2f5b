package app.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Builds and shows one toast of the novel part: a text, optionally with an action button, for a
 * number of seconds. Built with make/makeText/create/makeToast/of, shown with show.
 */
public class ToastBuilder {
    public final Context context;
    public final CharSequence text;
    /** Text of the action button; none when empty. */
    public String actionText;
    /** Runs when the action button is clicked. */
    public View.OnClickListener clickAction;
    /** Seconds the toast stays; 2 or less is short. */
    public int duration = 2;
    public int gravity;
    /** Runs on the action button's click, before the toast is dismissed (see ToastAction). */
    public ToastAction action;
    /** Where the toast sits; MIDDLE centres it. */
    public ToastType toastType;
    /** Look of the toast as the caller picks it (1: with an action button). */
    public int style;

    public ToastBuilder(Context context, CharSequence text) {
        this.context = context == null ? null : context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        this.text = text;
    }

    public static ToastBuilder make(Context context, CharSequence text) {
        return new ToastBuilder(context, text);
    }

    public static ToastBuilder make(Context context, int resId) {
        return new ToastBuilder(context, context == null ? "" : context.getText(resId));
    }

    public static ToastBuilder makeText(Context context, CharSequence text) {
        return make(context, text);
    }

    public static ToastBuilder makeText(Context context, int resId) {
        return make(context, resId);
    }

    public static ToastBuilder create(Context context, CharSequence text) {
        return make(context, text);
    }

    public static ToastBuilder create(Context context, int resId) {
        return make(context, resId);
    }

    public static ToastBuilder makeToast(Context context, CharSequence text) {
        return make(context, text);
    }

    public static ToastBuilder makeToast(Context context, int resId) {
        return make(context, resId);
    }

    public static ToastBuilder of(Context context, CharSequence text) {
        return make(context, text);
    }

    public static ToastBuilder of(Context context, int resId) {
        return make(context, resId);
    }

    public ToastBuilder setDuration(int seconds) {
        this.duration = seconds;
        return this;
    }

    public ToastBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public ToastBuilder setStyle(int style) {
        this.style = style;
        return this;
    }

    /** Vertical margin, as a fraction of the screen height, that keeps a window below the status bar. */
    public static float getVerticalMargin(Context context) {
        if (context == null) {
            return 0f;
        }
        android.content.res.Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        int screen = res.getDisplayMetrics().heightPixels;
        return id > 0 && screen > 0 ? (float) res.getDimensionPixelSize(id) / screen : 0f;
    }

    public void show() {
        show(false);
    }

    /** Shows the toast; some callers name show(boolean) so. */
    public void setCancelable(boolean keepOnTop) {
        show(keepOnTop);
    }

    /** Shows the toast; some callers name show(boolean) so. */
    public void setShowing(boolean keepOnTop) {
        show(keepOnTop);
    }

    public void showToast() {
        show(false);
    }

    /**
     * Shows the toast on the main thread. With keepOnTop the toast stays above other toasts
     * instead of being replaced by the next one.
     */
    public void show(boolean keepOnTop) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Runnable show = () -> {
            Toast toast;
            if (!TextUtils.isEmpty(actionText)) {
                LinearLayout view = new LinearLayout(context);
                TextView message = new TextView(context);
                message.setText(text);
                view.addView(message);
                TextView action = new TextView(context);
                action.setText(actionText);
                action.setOnClickListener(clickAction != null || this.action == null
                        ? clickAction : new ToastClickListener(this.action));
                view.addView(action);
                toast = new Toast(context);
                toast.setView(view);
            } else {
                toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            }
            toast.setDuration(duration > 2 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            if (toastType == ToastType.MIDDLE) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            } else if (gravity != 0) {
                toast.setGravity(gravity | Gravity.CENTER_VERTICAL, 0, 0);
            }
            if (!keepOnTop && Toaster.currentToast != null) {
                Toaster.currentToast.cancel();
            }
            if (!keepOnTop) {
                Toaster.currentToast = toast;
            }
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
