/*
 * Builds toast layouts and shows each one either as a system Toast posted to the main thread or as
 * a ToastCustom window, as chosen per call by ToastUtils.useSystemToast. The statics are shared
 * with the runnables and ToastClickListener. toastRef weakly holds the newest custom toast and
 * currentToast holds the newest system one; cancel closes both.
 */
package app.toast;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.searchbox.novel.common.toast.ToastCustom;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import java.lang.ref.WeakReference;

import app.image.ImageLoader;
import app.theme.NightMode;
import novel.ad.util.NovelUiUtils;
import novel.ad.util.ScreenUtils;

public abstract class Toaster {

    /**
     * Held weakly, so it does not keep the toast alive; only the most recent custom toast is
     * reachable here.
     */
    public static WeakReference<ToastCustom> toastRef;
    public static Toast currentToast;
    /**
     * Main-looper handler, so system toasts are created and shown on the UI thread.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());

    public static void showTemplate(Context context, CharSequence info, Drawable drawable,
                                    View view, int duration, boolean cancelable) {
        if (context == null) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        final Resources resources = context.getResources();
        // Inflated with no parent; the toast attaches the layout later.
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(appContext)
                .inflate(R.layout.novel_toast_template_square_d20, null);
        layout.setBackground(NovelUiUtils.getDrawableById(R.drawable.novel_toast_bg_d20));
        layout.setClickable(true);
        // Empty info leaves the template's text untouched, and a missing text view is tolerated.
        if (!TextUtils.isEmpty(info)) {
            TextView mainInfo = (TextView) layout.findViewById(R.id.highlight_toast_text_d20);
            if (mainInfo != null) {
                mainInfo.setTextColor(NovelUiUtils.getColorById(R.color.GC6));
                mainInfo.setText(info);
            }
        }
        ImageView rightJump = (ImageView) layout.findViewById(R.id.highlight_toast_imageView_d20);
        if (rightJump != null) {
            // A caller view takes the icon's slot: it copies the icon's layout params and is
            // inserted at the icon's index, so it sits where the icon was. Inside a RelativeLayout
            // the icon is made INVISIBLE, which keeps it in layout for siblings that may refer to
            // it. Elsewhere it is made GONE, so it takes no space.
            if (view != null) {
                if (rightJump.getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) rightJump.getParent();
                    int index = parent.indexOfChild(rightJump);
                    // keep the view size and location the same as original image view
                    view.setLayoutParams(rightJump.getLayoutParams());
                    parent.addView(view, index);
                    rightJump.setVisibility(parent instanceof RelativeLayout ? View.INVISIBLE : View.GONE);
                }
            } else {
                // use theme default drawable
                Drawable rightIcon = null;
                // Without a view, the given drawable wins over the theme default; either one is
                // tinted with the cover-layer color before display.
                if (null != drawable) {
                    rightIcon = drawable;
                } else {
                    rightIcon = NovelUiUtils.getDrawableById(R.drawable.novel_highlight_toast_image_d20);
                }
                ToastUtils.tintDrawable(rightIcon);
                rightJump.setImageDrawable(rightIcon);
            }
        }
        // The system path posts a centered system Toast built from the original context, not
        // appContext.
        if (ToastUtils.useSystemToast(appContext)) {
            handler.post(new ContextToastRunnable(context, layout));
        } else {
            final ToastCustom toast = new ToastCustom(appContext);
            // On the custom path the previous weak reference is cleared. That drops the handle
            // without hiding the earlier toast, and the new toast becomes the one that cancel and
            // the click handlers reach.
            if (toastRef != null) {
                toastRef.clear();
            }
            toastRef = new WeakReference<>(toast);
            toast.setView(layout);
            toast.setCancelable(cancelable);
            toast.setGravity(Gravity.CENTER, 0, 0);
            // ToastShowRunnable later schedules the hide after toast.duration × 1000 ms.
            toast.setDuration(duration);
            toast.setWindowAnimations(R.style.highlight_toast_animation);
            toast.show();
        }
    }

    /**
     * Shows a toast with an optional icon and action button; an action button moves it to the bottom.
     */
    public static void showAdvanced(Context context, Uri imageUri, Drawable drawable, View view,
                                    CharSequence info, ToastStyle infoColor, CharSequence action,
                                    ToastStyle actionColor, int duration, ToastType position,
                                    ToastAction listener, boolean cancelable) {
        if (context == null) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        final Resources resources = context.getResources();
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.novel_toast_template_a_d20, null);
        layout.setBackground(NovelUiUtils.getDrawableById(R.drawable.novel_toast_bg_d20));
        final NovelContainerImageView leftView = layout.findViewById(R.id.left_icon_fresco);
        final TextView textView = layout.findViewById(R.id.left_toast_info_view);
        final LinearLayout rightClickArea = layout.findViewById(R.id.right_toast_click_area);
        final TextView rightText = layout.findViewById(R.id.right_toast_jump_text);
        final View splitLine = layout.findViewById(R.id.right_toast_vertical_line);

        // The info color is applied first; empty info writes a debug log line and shows nothing.
        if (!TextUtils.isEmpty(info)) {
            if (infoColor != null) {
                textView.setTextColor(NightMode.isNightMode() ? infoColor.darkColor : infoColor.lightColor);
            }
        } else {
            ToastUtils.logDebug("has no main text");
            return;
        }
        // With no icon source and no action text, the toast is text only: the icon and action area
        // are hidden and the text gets up to two lines within 200 dp.
        if (imageUri == null && drawable == null && view == null && TextUtils.isEmpty(action)) {
            // text only
            leftView.setVisibility(View.GONE);
            rightClickArea.setVisibility(View.GONE);
            textView.setMaxLines(2);
            textView.setText(info);
            textView.setMaxWidth(ScreenUtils.dpToPx(200));
        } else {
            boolean hasNoIcon = false;
            // Icon priority: a caller view first, which replaces the left icon slot as in
            // showTemplate; then a drawable, which is tinted; then an image URI loaded through
            // ImageLoader. With none of these, hasNoIcon widens the text's left margin from 5 dp
            // to 14 dp.
            if (view != null) {
                leftView.setVisibility(View.VISIBLE);
                if (leftView.getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) leftView.getParent();
                    int index = parent.indexOfChild(leftView);
                    // keep the view size and location the same as original image view
                    view.setLayoutParams(leftView.getLayoutParams());
                    parent.addView(view, index);
                    if (parent instanceof RelativeLayout) {
                        leftView.setVisibility(View.INVISIBLE);
                    } else {
                        leftView.setVisibility(View.GONE);
                    }
                }
            } else if (imageUri == null && drawable == null) {
                hasNoIcon = true;
                leftView.setVisibility(View.GONE);
            } else {
                leftView.setVisibility(View.VISIBLE);
                if (drawable != null) {
                    ToastUtils.tintDrawable(drawable);
                    leftView.setImageDrawable(drawable);
                } else if (imageUri != null) {
                    ImageLoader.getInstance().setControler(leftView, imageUri, true);
                }
            }
            // When an icon or action is present, the text becomes single line with new
            // wrap-content params, replacing the params from the layout.
            textView.setSingleLine();
            textView.setText(info);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(ScreenUtils.dpToPx(hasNoIcon ? 14 : 5), ScreenUtils.dpToPx(9),
                    ScreenUtils.dpToPx(14), ScreenUtils.dpToPx(10));
            textView.setLayoutParams(params);
            // An action button always forces BOTTOM, but only BottomToastRunnable reads position;
            // the custom path below is centered regardless.
            if (!TextUtils.isEmpty(action)) {
                if (position != ToastType.BOTTOM) { // force the position to bottom if has action button
                    position = ToastType.BOTTOM;
                }
                rightClickArea.setVisibility(View.VISIBLE);
                final ImageView rightIcon = layout.findViewById(R.id.right_jump_img);
                rightIcon.setImageDrawable(NovelUiUtils.getDrawableById(R.drawable.novel_toast_right_jump_d20));
                rightText.setText(action);
                if (actionColor != null) {
                    rightText
                            .setTextColor(NightMode.isNightMode() ? actionColor.darkColor : actionColor.lightColor);
                }
                splitLine.setBackground(NovelUiUtils.getDrawableById(R.color.GC36));
                // Tapping the action area runs the listener and closes the toast;
                // TouchAlphaListener dims the area while it is pressed.
                rightClickArea.setOnClickListener(new ToastClickListener(listener));
                rightClickArea.setOnTouchListener(new TouchAlphaListener());
            } else {
                rightClickArea.setVisibility(View.GONE);
            }
        }
        // Same split as showTemplate, except the system path honors position through
        // BottomToastRunnable.
        if (ToastUtils.useSystemToast(appContext)) {
            handler.post(new BottomToastRunnable(position, resources, context, layout));
        } else {
            final ToastCustom toast = new ToastCustom(appContext);
            if (toastRef != null) {
                toastRef.clear();
            }
            toastRef = new WeakReference<>(toast);
            toast.setView(layout);
            toast.setCancelable(cancelable);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(duration);
            toast.setWindowAnimations(R.style.highlight_toast_animation);
            toast.show();
        }
    }

    /**
     * Closes the latest custom toast, if it has not been collected, and the latest system toast;
     * only these most recent ones are reachable.
     */
    public static void cancel() {
        if (toastRef != null) {
            ToastCustom toast = toastRef.get();
            if (toast != null) {
                toast.hide();
            }
        }
        if (currentToast != null) {
            currentToast.cancel();
        }
    }

    public static void showAt(Context context, View view, int offset) {
        final Context appContext = context.getApplicationContext();
        // Uses the application context and passes the view and offset unchanged to
        // OffsetToastRunnable, where the offset is pixels above the bottom.
        handler.post(new OffsetToastRunnable(appContext, view, offset));
    }
}
