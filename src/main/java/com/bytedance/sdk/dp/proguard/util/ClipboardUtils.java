/*
 * Groups unrelated static helpers: the package name, version name and app label read from the app
 * context, count and duration formatting, display-width truncation, clipboard writes, window flag
 * checks, local calendar-day comparison and debug query parameters for URLs. The package fields
 * start null and are filled by the first successful lookup. Their getters retry the lookup on
 * every call while the value is still empty. The package lookups, the clipboard write and the URL
 * rewrite swallow every Throwable and leave the field unset or the input unchanged.
 */
package com.bytedance.sdk.dp.proguard.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Window;

import com.bytedance.sdk.dp.proguard.internal.AppContext;

import java.text.DecimalFormat;
import java.util.TimeZone;

public class ClipboardUtils {

    private static String packageName;

    private static String versionCode;

    private static String versionName;

    private static String appName;

    /**
     * Fills versionCode, versionName and appName from one PackageInfo lookup of the current
     * package. On failure, any field not yet assigned keeps its previous value, so a getter that
     * still sees an empty value calls this again.
     */
    private static void loadPackageInfo() {
        if (AppContext.getContext() == null) {
            return;
        }
        try {
            String pkgName = getPackageName2();
            PackageManager pm = AppContext.getContext().getPackageManager();
            PackageInfo info = pm.getPackageInfo(pkgName, 0);
            versionCode = String.valueOf(info.versionCode);
            versionName = info.versionName;
            appName =
                    info.applicationInfo.loadLabel(pm).toString();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Caches the package name after the first non-empty read. While the app context is absent it
     * returns null and tries again on the next call.
     */
    public synchronized static String getPackageName2() {
        if (TextUtils.isEmpty(packageName) && AppContext.getContext() != null) {
            try {
                packageName = AppContext.getContext().getPackageName();
            } catch (Throwable e) {
            }
        }
        return packageName;
    }

    /**
     * Like getAppName, an empty or null value triggers a new loadPackageInfo on each call. The
     * class lock makes these loads run one at a time alongside getPackageName2.
     */
    public static synchronized String getVersionName() {
        if (TextUtils.isEmpty(versionName)) {
            loadPackageInfo();
        }
        return versionName;
    }

    public synchronized static String getAppName() {
        if (TextUtils.isEmpty(appName)) {
            loadPackageInfo();
        }
        return appName;
    }

    /**
     * Counts below 10000 print as plain integers. Larger counts are divided by 10000 and shown
     * with one decimal plus a suffix chosen by format: 12345 gives 1.2345, printed as 1.2, so
     * format 1 yields "1.2万" and format 2 yields "1.2w". Negative counts are clamped to 0 first.
     */
    public static String formatCount(int count, int format) {
        if (count < 0) {
            count = 0;
        }
        if (count < 10000) {
            return String.valueOf(count);
        } else {
            float fcount = (float) (count * 1.0 / 10000.0);
            // DecimalFormat follows the default locale, so the decimal separator may not be a dot.
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            String strCount = decimalFormat.format(fcount);
            if (format == 1) {
                return strCount + "万";
            } else if (format == 2) {
                return strCount + "w";
            } else {
                return "0";
            }
        }
    }

    /**
     * 复制到剪贴板
     */
    public static void copyToClipboard(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        try {
            // API levels above 11 use the ClipData clipboard; older ones use the deprecated
            // android.text ClipboardManager.
            if (Build.VERSION.SDK_INT > 11) {
                ClipboardManager mClipboard =
                        (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClip = ClipData.newPlainText("Lable", text);
                mClipboard.setPrimaryClip(mClip);
            } else {
                android.text.ClipboardManager mClipboard =
                        (android.text.ClipboardManager) context
                                .getSystemService(Context.CLIPBOARD_SERVICE);
                mClipboard.setText(text);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Uses integer division and remainder, so 125 seconds gives {2, 5}.
     */
    public static long[] splitMinutesSeconds(long sec) {
        long minutes = sec / 60;
        long seconds = sec % 60;
        return new long[]{minutes, seconds};
    }

    /**
     * Each part is zero-padded to two digits, so 125 gives "02:05". Minutes are not capped, so
     * 6000 gives "100:00".
     */
    public static String formatDuration(long sec) {
        long[] res = splitMinutesSeconds(sec);
        StringBuilder timeBuilder = new StringBuilder();
        if (res[0] > 9) {
            timeBuilder.append(res[0]).append(":");
        } else {
            timeBuilder.append(0).append(res[0]).append(":");
        }
        if (res[1] > 9) {
            timeBuilder.append(res[1]);
        } else {
            timeBuilder.append(0).append(res[1]);
        }
        return timeBuilder.toString();
    }

    /**
     * 返回显示宽度（中文字符计2）超过length时的下标，未超过返回0
     */
    public static int getTruncateIndex(String s, int length) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        // Walks the UTF-16 chars, adding 2 for each char in U+4E00 to U+9FA5 and 1 for any other,
        // and returns the first index where the running total passes length. For "abc中" with
        // length 4 the totals are 1, 2, 3, 5, so it returns 3.
        int count = 0;
        for (int i = 0; i < s.length(); i++) {
            final String temp = s.substring(i, i + 1);
            if (temp.matches("[\u4e00-\u9fa5]")) {
                count += 2;
                if (count > length) {
                    return i;
                }
                continue;
            }
            count++;
            if (count > length) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Cuts s before the index from getTruncateIndex and appends "...", so "abc中" with len 4
     * becomes "abc...". An index of 0 means no cut, so s comes back whole, even when its first
     * character alone exceeds len. Empty or null input yields "".
     */
    public static String ellipsize(String s, int len) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        int index = getTruncateIndex(s, len);
        if (index > 0) {
            return s.substring(0, index) + "...";
        } else {
            return s;
        }
    }

    public static boolean hasWindowFeature(Window window, int feature) {
        return window != null && window.hasFeature(feature);
    }

    /**
     * True only when every bit of flag is set in the window's layout flags; a null window or null
     * attributes gives false.
     */
    public static boolean hasWindowFlag(Window window, int flag) {
        return window != null
                && window.getAttributes() != null
                && (window.getAttributes().flags & flag) == flag;
    }

    /**
     * Pairs a full day or more apart are rejected before any calendar math. Closer pairs count as
     * the same day when their local epoch days match.
     */
    public static boolean isSameDay(long first, long second) {
        if (second - first < 24 * 60 * 60 * 1000 && second - first > -24 * 60 * 60 * 1000) {
            return getEpochDay(first) == getEpochDay(second);
        }
        return false;
    }

    /**
     * Shifts the UTC millis by the default time zone's offset at that instant, then
     * integer-divides by 86,400,000. For example, 3,600,000 in a +8 h zone becomes 32,400,000,
     * which is day 0.
     */
    public static long getEpochDay(long timestamp) {
        timestamp = timestamp + TimeZone.getDefault().getOffset(timestamp);
        return timestamp / (24 * 60 * 60 * 1000);
    }

    /**
     * Appends is_tt_test_env=1 and then tt_debug=1 as query parameters, each only if that text
     * does not already appear anywhere in the URL string (a plain substring check). Empty input
     * and parse failures return the input unchanged.
     */
    public static String appendDebugParams(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        try {
            Uri weburi = Uri.parse(url);
            if (!weburi.toString().contains("is_tt_test_env=1")) {
                Uri.Builder webbuilder = weburi.buildUpon();
                weburi = webbuilder.appendQueryParameter("is_tt_test_env", "1").build();
            }
            if (!weburi.toString().contains("tt_debug=1")) {
                Uri.Builder webbuilder = weburi.buildUpon();
                weburi = webbuilder.appendQueryParameter("tt_debug", "1").build();
            }
            url = weburi.toString();

        } catch (Throwable ignored) {
        }
        return url;
    }
}
