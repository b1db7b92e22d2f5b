package novel.sdk.reader.slide;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import app.theme.NightMode;

/**
 * Gives a slidable page an opaque window background of the current day or night colour, so a
 * page under it does not show through; release puts the page's own background back.
 */
public class ThemeHelper {

    /** Sliding pages away is on in this build. */
    public static final boolean SLIDE_ENABLED = true;

    public final Activity activity;
    private Drawable original;
    private boolean saved;

    public ThemeHelper(Activity activity) {
        this.activity = activity;
    }

    public void apply() {
        if (activity.getWindow() == null) {
            return;
        }
        if (!saved) {
            original = activity.getWindow().getDecorView().getBackground();
            saved = true;
        }
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(NightMode.isNightMode()
                ? Color.parseColor("#191919") : Color.WHITE));
    }

    public void release() {
        if (saved && activity.getWindow() != null) {
            activity.getWindow().setBackgroundDrawable(original);
        }
        saved = false;
    }
}
