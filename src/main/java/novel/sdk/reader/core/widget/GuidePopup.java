/*
 * Keeps a tip's settings in public fields, set through the static setters, and turns them into a
 * popup when show() is called. show() builds a new content view each time and measures it. It then
 * opens a PopupWindow of exactly that size, centred over the anchor, and may post a timed
 * dismiss() on the anchor. The dismissed flag and the TipListener follow the window: showing sets
 * the flag false and reports onTipShow, and any dismissal of the window sets it true and reports
 * onTipHide.
 */
package novel.sdk.reader.core.widget;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A guide tip shown in a popup just above an anchor view: a line of text on a rounded coloured
 * background, or an image alone. It hides itself after its duration, and on a touch outside when
 * allowed.
 */
public class GuidePopup {
    public View anchorView;
    public int duration;
    public String text;
    public int textColor = 0xFFFFFFFF;
    public int backgroundColor = 0xCC000000;
    /** Gap between the tip and the anchor, in dp. */
    public float offset;
    public boolean outsideDismiss;
    public TipListener tipListener;
    public Drawable image;
    public boolean imageOnly;
    public PopupWindow window;
    /**
     * Starts true, so isDismissed() reports true before the first show().
     */
    public boolean dismissed = true;

    public static GuidePopupBuilder newBuilder() {
        return new GuidePopupBuilder();
    }

    /**
     * The setters only write fields, which show() reads when it runs, so a change takes effect at
     * the next show().
     */
    public static void setAnchorView(GuidePopup popup, View anchor) {
        popup.anchorView = anchor;
    }

    public static void setDuration(GuidePopup popup, int durationMs) {
        popup.duration = durationMs;
    }

    public static void setText(GuidePopup popup, String text) {
        popup.text = text;
    }

    public static void setTextColor(GuidePopup popup, int color) {
        popup.textColor = color;
    }

    public static void setBackgroundColor(GuidePopup popup, int color) {
        popup.backgroundColor = color;
    }

    public static void setOffset(GuidePopup popup, float offsetDp) {
        popup.offset = offsetDp;
    }

    public static void setOutsideDismiss(GuidePopup popup, boolean dismiss) {
        popup.outsideDismiss = dismiss;
    }

    public static void setTipListener(GuidePopup popup, TipListener listener) {
        popup.tipListener = listener;
    }

    public static void setImage(GuidePopup popup, Drawable image) {
        popup.image = image;
    }

    public static void setImageOnly(GuidePopup popup, boolean imageOnly) {
        popup.imageOnly = imageOnly;
    }

    /** Shows the tip above the anchor; nothing happens without an attached anchor. */
    public void show() {
        // This check must come first: dp() reads the anchor's resources, and a null window token
        // means the anchor is not attached to a window.
        if (anchorView == null || anchorView.getWindowToken() == null) {
            return;
        }
        View content;
        // An image-only tip with no image falls back to the text layout.
        if (imageOnly && image != null) {
            ImageView imageView = new ImageView(anchorView.getContext());
            imageView.setImageDrawable(image);
            content = imageView;
        } else {
            TextView textView = new TextView(anchorView.getContext());
            textView.setText(text);
            textView.setTextColor(textColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // At density 2, pad is 16 px, so the text gets 16 px at the sides and 8 px above and
            // below.
            int pad = dp(8);
            textView.setPadding(pad, pad / 2, pad, pad / 2);
            GradientDrawable background = new GradientDrawable();
            background.setColor(backgroundColor);
            background.setCornerRadius(dp(4));
            textView.setBackground(background);
            content = textView;
        }
        // Measuring unconstrained gives the content its natural size, and the window is then made
        // exactly that big.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        window = new PopupWindow(content, content.getMeasuredWidth(), content.getMeasuredHeight());
        window.setOutsideTouchable(outsideDismiss);
        // The window calls this on every dismissal, whether by the timer, by dismiss() or by an
        // outside touch, so onTipHide is reported once per hide.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissed = true;
                if (tipListener != null) {
                    tipListener.onTipHide();
                }
            }
        });
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        // For an anchor at (100, 500) that is 200 px wide, content of 120x40, offset 6 dp and
        // density 2: x = 100 + (200 - 120) / 2 = 140 and y = 500 - 40 - 12 = 448.
        int x = location[0] + (anchorView.getWidth() - content.getMeasuredWidth()) / 2;
        int y = location[1] - content.getMeasuredHeight() - dp(offset);
        window.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
        dismissed = false;
        if (tipListener != null) {
            tipListener.onTipShow();
        }
        // With a duration of zero or less, the tip stays until dismiss() or an outside touch.
        if (duration > 0) {
            anchorView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, duration);
        }
    }

    public void dismiss() {
        // The window is null before the first show(). If it has already closed, a late timer only
        // sets the flag.
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
        dismissed = true;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    /**
     * The 0.5 rounds to the nearest pixel: 6 dp at density 2.75 gives 16.5 + 0.5, which is 17 px.
     */
    private int dp(float value) {
        return (int) (value * anchorView.getResources().getDisplayMetrics().density + 0.5f);
    }
}
