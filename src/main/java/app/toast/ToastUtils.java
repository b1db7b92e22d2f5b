/*
 * Helpers for the toast code. They choose between a system Toast and the custom window toast based
 * on ROM, API level and overlay permission. They also read private fields by reflection to change
 * a Toast's window animation, tint icons and write debug logs. romName and romVersion are static
 * caches filled on first use and reused by later calls.
 */
package app.toast;

import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.example.novelaarmerge.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

import app.browser.bridge.AppEnv;
import novel.shelf.guide.NovelHelper;

public abstract class ToastUtils {

    /**
     * Gates logDebug; while false, nothing is logged.
     */
    public static boolean debugEnabled;

    public static String romName;
    public static String romVersion;

    /**
     * 检测是否需要通过系统 Toast 展示
     *
     * @param context 用来检测悬浮窗权限
     */
    public static boolean useSystemToast(Context context) {
        // The ROM name is fetched once and cached; a non-empty result sends the check down the
        // MIUI branch.
        if (null == romName) {
            romName = NovelHelper.getEmptyString();
        }
        boolean isMIUI = !TextUtils.isEmpty(romName);
        boolean miuiCheck = false;
        if (isMIUI) {
            if (null == romVersion) {
                romVersion = NovelHelper.getEmptyString();
            }
            boolean belowVersion9 = !TextUtils.isEmpty(romVersion) && miuiAntiLockProtect();
            // On that branch the system toast is used unless the version is below 9 and overlay
            // permission is granted. Otherwise, API 25 and up always uses it, as does Flyme on API
            // 23 and up when the permission is missing.
            miuiCheck = !(belowVersion9 && isFloatingAllowed(context));
        }
        return miuiCheck
                || Build.VERSION.SDK_INT >= 25
                || (isFlyme() && !isFloatingAllowed(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
    }

    // true when the major version number is below 9
    private static boolean miuiAntiLockProtect() {
        // Example: "V8.5" splits to "V8", dropping the first character gives "8", and 8 < 9
        // returns true. "V10" returns false, as does a head shorter than two characters or a
        // non-numeric rest.
        String[] parts = romVersion.split("\\.");
        if (parts == null || parts.length < 1 || parts[0].length() < 2) {
            return false;
        }
        String versionCode = parts[0].substring(1);
        if (!TextUtils.isEmpty(versionCode)) {
            try {
                return Integer.parseInt(versionCode) < 9;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Check whether is current ROM Flyme.
     * @return true if Flyme, otherwise false.
     */
    private static boolean isFlyme() {
        // Matches "Flyme" in the build fingerprint case-sensitively, or anywhere in the display
        // string case-insensitively.
        return Build.FINGERPRINT.contains("Flyme")
                || Pattern.compile("Flyme", Pattern.CASE_INSENSITIVE).matcher(Build.DISPLAY).find();
    }

    // checks the overlay window app op (24)
    public static boolean isFloatingAllowed(Context context) {
        if (context == null) {
            return false;
        }
        // Below API 19, a null context, a missing service or any reflection error all report not
        // allowed.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                Object object = context.getSystemService(Context.APP_OPS_SERVICE);
                if (object == null) {
                    return false;
                }
                Class localClass = object.getClass();
                Class[] arrayOfClass = new Class[3];
                arrayOfClass[0] = Integer.TYPE;
                arrayOfClass[1] = Integer.TYPE;
                arrayOfClass[2] = String.class;
                Method method = localClass.getMethod("checkOp", arrayOfClass);
                if (method == null) {
                    return false;
                }
                Object[] arrayOfObject1 = new Object[3];
                arrayOfObject1[0] = 24;
                // Checks the op for the calling uid and this package; only MODE_ALLOWED counts, so
                // ignored or default modes return false.
                arrayOfObject1[1] = Binder.getCallingUid();
                arrayOfObject1[2] = context.getPackageName();
                int m = ((Integer) method.invoke(object, arrayOfObject1)).intValue();
                return m == AppOpsManager.MODE_ALLOWED;
            } catch (Throwable e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public static Object getFieldValue(Object dataSource, String fieldName)
            throws IllegalAccessException, NoSuchFieldException {
        if (dataSource == null) {
            return null;
        }
        Class<?> clazz = dataSource.getClass();
        // Only fields declared on the runtime class itself are searched; a missing name throws
        // NoSuchFieldException rather than returning null.
        Field field = clazz.getDeclaredField(fieldName);
        if (field != null) {
            field.setAccessible(true);
            return field.get(dataSource);
        }
        return null;
    }

    /**
     * Tint the given {@link Drawable} with default {@link PorterDuff.Mode}
     * @param drawable drawable
     */
    public static void tintDrawable(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        // SRC_ATOP recolors the drawable's opaque pixels with the cover-layer color and leaves
        // transparent areas clear. The drawable object itself is modified.
        drawable.setColorFilter(
                AppEnv.getAppContext().getResources().getColor(R.color.ui_cover_layer_color),
                PorterDuff.Mode.SRC_ATOP);
    }

    public static void setToastAnimation(Toast toast, int resId) {
        try {
            // Reaches the Toast's private mTN object and its window params to set
            // windowAnimations; any exception is printed and the default animation remains.
            Object mTN = ToastUtils.getFieldValue(toast, "mTN");
            if (mTN != null) {
                Object mParams = ToastUtils.getFieldValue(mTN, "mParams");
                if (mParams != null && mParams instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams params =
                            (WindowManager.LayoutParams) mParams;
                    params.windowAnimations = resId;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logDebug(String msg) {
        if (debugEnabled) {
            // Wrapping the message in a Throwable logs the caller's stack trace with it.
            Log.d("ToastUtils", Log.getStackTraceString(new Throwable(msg)));
        }
    }
}
