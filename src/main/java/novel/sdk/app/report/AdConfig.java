package novel.sdk.app.report;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.animation.Animator;
import android.os.SystemClock;
import android.text.TextUtils;

import com.example.novelaarmerge.R;

import java.util.Locale;

import com.airbnb.lottie.LottieAnimationView;

import app.novel.host.AccountHelper;

/**
 * Small shared helpers of the novel screens: click throttling, the host's https and login state,
 * the default book cover and the download progress text.
 */
public final class AdConfig {

    public static long lastClickTime;

    private AdConfig() {
    }

    /**
     * True when a click comes within the given interval of the last accepted one; the click is then
     * to be ignored. An accepted click starts a new interval.
     */
    public static synchronized boolean isFastClick(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < intervalMs) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** Whether the novel pages are loaded over https, as the host is set up. */
    public static boolean useHttps() {
        return AccountHelper.useHttps();
    }

    /** The signed-in user's session key as the novel API's cookie wants it; null while nobody is signed in. */
    public static String getBduss() {
        return isLoggedIn() ? AccountHelper.getAccountId(null) : null;
    }

    /** Whether a user is signed in to the host. */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(AccountHelper.getAccountId(null));
    }

    /** The cover shown for a book whose own cover is not loaded. */
    public static Drawable getDefaultCover(Context context) {
        return context.getResources().getDrawable(R.drawable.novel_bookshelf_cover, context.getTheme());
    }

    /** A download progress ratio (0..1) as a percentage text with one decimal, e.g. "42.5%". */
    public static String formatPercent(double ratio) {
        if (Double.isNaN(ratio) || ratio < 0) {
            ratio = 0;
        } else if (ratio > 1) {
            ratio = 1;
        }
        return String.format(Locale.US, "%.1f%%", ratio * 100);
    }

    /** The statistics source of a shelf action: pirated (not legal) books report "novel_hijack". */
    public static String getDefaultFrom(boolean isLegal) {
        return isLegal ? "novel" : "novel_hijack";
    }

    /**
     * A count as the comment cards show it: as given below ten thousand, else in units of ten
     * thousand with one decimal, e.g. "12500" gives "1.3万". Text that is not a number is shown as
     * given.
     */
    public static String formatCount(Context context, String count) {
        if (TextUtils.isEmpty(count)) {
            return "0";
        }
        long value;
        try {
            value = Long.parseLong(count.trim());
        } catch (NumberFormatException e) {
            return count;
        }
        if (value < 10000) {
            return String.valueOf(value);
        }
        return String.format(Locale.US, "%.1f", value / 10000.0) + "\u4e07";
    }

    /** Sets a lottie animation from the app assets (json or zip), its images folder and repeat count. */
    public static void loadAnimation(LottieAnimationView view, String assetName, String imageFolder, int repeatCount) {
        if (view == null || TextUtils.isEmpty(assetName)) {
            return;
        }
        if (imageFolder != null) {
            view.setImageAssetsFolder(imageFolder);
        }
        view.setAnimation(assetName);
        view.setRepeatCount(repeatCount);
    }

    /** Sets a lottie animation from the assets as loadAnimation does and plays it. */
    public static void playLottie(LottieAnimationView view, String assetName, String imageFolder, int repeatCount) {
        if (view == null || TextUtils.isEmpty(assetName)) {
            return;
        }
        loadAnimation(view, assetName, imageFolder, repeatCount);
        view.playAnimation();
    }

    /**
     * Sets a lottie animation from the assets and plays it at the given speed, repeat count and
     * repeat mode (a mode of 0 keeps the view's own), telling the listener when one is given.
     */
    public static void playLottie(LottieAnimationView view, String assetName, String imageFolder, float speed,
                                  int repeatCount, int repeatMode, Animator.AnimatorListener listener) {
        if (view == null || TextUtils.isEmpty(assetName)) {
            return;
        }
        loadAnimation(view, assetName, imageFolder, repeatCount);
        view.setSpeed(speed);
        if (repeatMode != 0) {
            view.setRepeatMode(repeatMode);
        }
        if (listener != null) {
            view.addAnimatorListener(listener);
        }
        view.playAnimation();
    }

    /** The ids as text, in the collection's order; a null collection gives an empty list. */
    public static java.util.List<String> toIdStrings(java.util.Collection<Long> ids) {
        java.util.List<String> result = new java.util.ArrayList<>();
        if (ids != null) {
            for (Long id : ids) {
                result.add(String.valueOf(id));
            }
        }
        return result;
    }
}
