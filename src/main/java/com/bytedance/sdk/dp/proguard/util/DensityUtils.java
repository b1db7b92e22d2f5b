/*
 * Converts between dp, sp and px, and caches density, screen size and status bar height in static
 * fields. Also provides small view helpers for touch areas, visibility, long clicks and color
 * strings. The static block loads metrics from the app context when the class is first used. After
 * that, updateScreenMetrics reloads them only while a value is still negative, but on every call
 * it swaps width and height to match the current orientation. The conversion methods read system
 * display metrics directly, not the cached fields.
 */
package com.bytedance.sdk.dp.proguard.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;

import com.bytedance.sdk.dp.proguard.internal.AppContext;

public final class DensityUtils {

    /**
     * -1 means not loaded yet. The five metrics checked by isScreenSizeUnset are reloaded together
     * whenever any of them is still negative.
     */
    private static float density = -1;
    private static int densityDpi = -1;
    private static float scaledDensity = -1;
    private static int screenWidth = -1;
    private static int screenHeight = -1;
    private static int statusBarHeight = -1;
    private static int navigationBarHeight = -1;

    static {
        updateScreenMetrics(AppContext.getContext());
    }

    private static boolean isScreenSizeUnset() {
        return density < 0
                || densityDpi < 0
                || scaledDensity < 0
                || screenWidth < 0
                || screenHeight < 0;
    }

    /**
     * A null context falls back to the app context. If both are null, the cached values stay as
     * they are.
     */
    private static void updateScreenMetrics(Context context) {
        if (context == null) {
            context = AppContext.getContext();
        }
        if (context == null) {
            return;
        }

        if (isScreenSizeUnset()) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            density = dm.density;
            densityDpi = dm.densityDpi;
            scaledDensity = dm.scaledDensity;
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        }

        if (context.getResources() == null
                || context.getResources().getConfiguration() == null) {
            return;
        }

        // Keeps width no greater than height in portrait and no smaller in any other orientation,
        // so a cached 2340×1080 becomes 1080×2340 once the configuration reports portrait.
        if (context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
            if (screenWidth > screenHeight) {
                int temp = screenWidth;
                screenWidth = screenHeight;
                screenHeight = temp;
            }
        } else {
            if (screenWidth < screenHeight) {
                int temp = screenWidth;
                screenWidth = screenHeight;
                screenHeight = temp;
            }
        }
    }

    /**
     * Adding 0.5 before the int cast rounds to nearest, so 10 dp at density 2.75 gives 27.5 + 0.5,
     * which is 28 px.
     */
    public static int dpToPx(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * A zero density is replaced by 1 so the division cannot be by zero.
     */
    public static int pxToDp(float pxValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        if (scale == 0) {
            scale = 1;
        }
        return (int) (pxValue / scale + 0.5f);
    }

    public static int spToPx(float spValue) {
        final float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        updateScreenMetrics(context);
        return screenWidth;
    }

    public static int getScreenHeight(Context context) {
        updateScreenMetrics(context);
        return screenHeight;
    }

    /**
     * Returns the same cached value as getScreenWidth, after the same orientation check.
     */
    public static int getCurrentScreenWidth(Context context) {
        updateScreenMetrics(context);
        return screenWidth;
    }

    public static void expandTouchArea(final View bigView, final int dpArea) {
        expandTouchArea(bigView, dpArea, dpArea, dpArea, dpArea);
    }

    /**
     * Takes bigView's hit rect in its parent's coordinates, moves each side outward by the given
     * amounts, which are applied as pixels unchanged, and installs a delegate on the parent,
     * replacing any delegate it had. The parent must be a View. The rect comes from the current
     * layout, so before layout it is grown from the origin.
     */
    public static void expandTouchArea(final View bigView, final int top,
                                       final int bottom, final int left, final int right) {
        Rect bounds = new Rect();
        bigView.getHitRect(bounds);
        bounds.top -= top;
        bounds.bottom += bottom;
        bounds.left -= left;
        bounds.right += right;

        ExpandedTouchDelegate touchDelegate = new ExpandedTouchDelegate(bounds, bigView);
        ((View) bigView.getParent()).setTouchDelegate(touchDelegate);
    }

    /**
     * Skips the call when the visibility already matches, and ignores any value other than
     * VISIBLE, INVISIBLE or GONE.
     */
    public static void setVisibilityIfChanged(View view, int visibility) {
        if (view == null || view.getVisibility() == visibility) {
            return;
        }

        if (isValidVisibility(visibility)) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Only a positive height is cached, so a result of 0 is recomputed on the next call. The
     * public android dimen is tried first, then the internal R$dimen field through reflection; a
     * failure there leaves the result at 0.
     */
    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight > 0) {
            return statusBarHeight;
        }
        int result = 0;
        if (context == null) {
            return 0;
        }
        final int resourceId =
                context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        if (result <= 0) {
            try {
                Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                Object object = clazz.newInstance();
                final int height = Integer.parseInt(clazz.getField("status_bar_height").get(object)
                        .toString());
                result = context.getResources().getDimensionPixelSize(height);
            } catch (Throwable ex) {

            }
        }
        statusBarHeight = result;
        return result;
    }

    /**
     * 禁用长按事件
     */
    public static void disableLongClick(WebView webview) {
        // The listener consumes every long press by returning true, so the WebView's own
        // long-press handling never runs.
        if (webview != null) {
            webview.setLongClickable(true);
            webview.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }
    }

    /**
     * Nine-character strings are read as #RRGGBBAA. parseColor treats them as #AARRGGBB, and
     * rotating the int right by 8 bits moves the last byte into the alpha slot. For example,
     * "#FF000080" parses to 0xFF000080, and 0x00FF0000 | 0x80000000 gives 0x80FF0000, red at about
     * half alpha. Empty input gives white; malformed input throws from parseColor.
     */
    public static int parseColorInt(String colorStr) {
        if (TextUtils.isEmpty(colorStr)) {
            return Color.WHITE;
        }
        int color = Color.parseColor(colorStr);
        if (colorStr.length() == 9) {
            color = (color >>> 8) | (color << 24);
        }
        return color;
    }

    /**
     * Returns colorStr when parseColor accepts it; otherwise returns defaultStr without checking
     * it.
     */
    public static String parseColorOrDefault(String colorStr, String defaultStr) {
        String ret = null;
        try {
            Color.parseColor(colorStr);
            ret = colorStr;
        } catch (Throwable e) {
            ret = defaultStr;
        }
        return ret;
    }

    private static boolean isValidVisibility(int visibility) {
        return visibility == View.VISIBLE
                || visibility == View.GONE
                || visibility == View.INVISIBLE;
    }
}
