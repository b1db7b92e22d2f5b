/*
 * Gathers static helpers for storage and download paths, detaching and reparenting views, showing
 * and hiding the keyboard, in-app broadcasts, hex conversion, time formatting and rapid-click
 * detection. Three static fields hold state shared across calls: lastClickTime for isRapidClick,
 * the lazily built dateFormat for formatTime, and mDefaultColor written by findSampleTextColor.
 * hexToBytes relies on hexDigit throwing on bad input, and logEvent just forwards to
 * sendBroadcastSafe.
 */
package app.novel.offline;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.os.Build;
import android.os.Environment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import app.util.text.builder.TextBuilder;
import app.browser.bridge.AppEnv;
import app.bridge.CallbackApi;
import app.bridge.ExtServiceHolder;
import app.webview.browser.view.ActivityController;

/**
 * Static helpers. Loading this class installs an instance of it into ExtServiceHolder once.
 */
public class FastClickGuard implements CallbackApi {

    /**
     * Wall-clock milliseconds of the last click that isRapidClick accepted; starts at 0 and is
     * shared by every caller without locking.
     */
    public static long lastClickTime;

    static {
        ExtServiceHolder.service = new FastClickGuard();
    }

    /**
     * Returns the external storage root joined with relativePath. Returns "" when storage permission
     * is not granted. A null relativePath is treated as "", giving the root followed by a separator.
     */
    public static String getStoragePath(String relativePath) {
        String path = "";
        if (relativePath == null) {
            relativePath = "";
        }
        String storageRoot;
        if (NovelFileUtils.isStorageGranted()) {
            storageRoot = Environment.getExternalStorageDirectory().getPath();
        } else {
            storageRoot = null;
        }
        if (storageRoot != null) {
            // Example: a root of /storage/emulated/0 with relativePath books gives
            // /storage/emulated/0/books.
            return TextBuilder.join(TextBuilder.newBuilder(storageRoot), File.separator, relativePath);
        }
        return path;
    }


    public static void detachView(View v) {
        // Removal happens only when the API level is exactly 21 (LOLLIPOP); on every other level
        // the view keeps its parent.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            if (v != null) {
                ViewParent parent = v.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(v);
                }
            }
        }
    }

    /**
     * Same as detachView, applied to the controller's view field; a null controller is skipped.
     */
    public static void detachViewHolder(ActivityController controller) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            if (controller != null) {
                ViewParent parent = controller.view.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(controller.view);
                }
            }
        }
    }

    /**
     * The event id becomes the broadcast action and the stats string its data extra.
     */
    public static void logEvent(Context context, String eventId, String statsString) {
        sendBroadcastSafe(context, eventId, statsString);
    }

    /** Broadcasts the action inside this app with the data as its "data" extra; a failure is only logged. */
    public static void sendBroadcastSafe(Context context, String action, String data) {
        // A null context or a null or empty action sends nothing.
        if (context == null || TextUtils.isEmpty(action)) {
            return;
        }
        try {
            Intent intent = new Intent(action);
            intent.setPackage(context.getPackageName());
            intent.putExtra("data", data);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts one character to its value 0 to 15 as Character.digit reads it in base 16, e.g. 'B'
     * gives 11; any other character throws a RuntimeException naming it and its index, which
     * hexToBytes catches.
     */
    public static int hexDigit(char c, int offset) {
        int digit = Character.digit(c, 16);
        if (digit == -1) {
            throw new RuntimeException("Illegal hexadecimal character " + c + " at index " + offset);
        }
        return digit;
    }

    /**
     * Clones the context's inflater onto a ContextThemeWrapper with the night or light fast-scroll
     * thumb style, so views inflated through it resolve attributes from that style; a null context
     * gives null.
     */
    public static LayoutInflater getThemedInflater(Context context, boolean isNight) {
        if (context == null) {
            return null;
        }
        Context wrapper = new ContextThemeWrapper(context, isNight ? R.style.bdreader_fast_scroll_thumb_night :
                R.style.bdreader_fast_scroll_thumb_light);
        return LayoutInflater.from(context).cloneInContext(wrapper);
    }

    /**
     * Gives the AppEnv novel directory followed by a separator and downloads.
     */
    public static String getDownloadDir() {
        return TextBuilder.join(new StringBuilder().append(AppEnv.getNovelDir()), File.separator, "downloads");
    }

    /**
     * Returns an empty string for 0, otherwise month-day and 24-hour time in the pattern MM-dd
     * HH:mm; synchronized because the one shared SimpleDateFormat is not thread-safe and is
     * created lazily here.
     */
    public static synchronized String formatTime(long j) {
        if (0 == j) {
            return "";
        }
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        }
        Date date = new Date(j);
        return dateFormat.format(date);
    }

    /**
     * Hides the soft keyboard for the window that holds the view; a null view or a missing input
     * manager does nothing.
     */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The view is first removed from a ViewGroup parent because addView throws
     * IllegalStateException for a view that already has a parent; it is then appended at the end
     * of vp.
     */
    public static void addViewSafely(ViewGroup vp, View v) {
        ViewParent parent = v.getParent();
        if (parent != null) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(v);
            }
        }
        vp.addView(v);
    }

    /**
     * Same as the two-argument form but inserts at index offset among container's children.
     */
    public static void addViewSafely(ViewGroup container, View v, int offset) {
        ViewParent parent = v.getParent();
        if (parent != null) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(v);
            }
        }
        container.addView(v, offset);
    }

    /**
     * Returns true only when the input manager accepts the show request; a null view returns
     * false, and context must not be null because it is used first.
     */
    public static boolean showKeyboard(Context context, View v) {
        if (v == null) {
            return false;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            return inputMethodManager.showSoftInput(v, 0);
        }
        return false;
    }

    /**
     * Searches the view tree for the sample TextView and remembers its default text color.
     */
    public static boolean findSampleTextColor(ViewGroup group) {
        if (group == null) {
            return false;
        }
        int childCount = group.getChildCount();
        // Depth-first: each child TextView is checked and each child ViewGroup searched
        // recursively before the next sibling, and the first match stops the whole search.
        for (int i = 0; i < childCount; i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                if ("SOME_SAMPLE_TEXT".equals(textView.getText().toString())) {
                    mDefaultColor = textView.getTextColors().getDefaultColor();
                    return true;
                }
            } else if (child instanceof ViewGroup) {
                if (findSampleTextColor((ViewGroup) child)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A click less than delayMills after the last accepted one is rapid and leaves lastClickTime
     * unchanged, so the window is measured from the accepted click. Example: accepted at 1000 with
     * delay 500, a click at 1300 is rapid and one at 1600 is accepted and becomes the new mark. An
     * elapsed time of zero or less is treated as not rapid.
     */
    public static boolean isRapidClick(long delayMills) {
        long currTime = System.currentTimeMillis();
        long elapsed = currTime - lastClickTime;
        if (0 < elapsed && elapsed < delayMills) {
            return true;
        }
        lastClickTime = currTime;
        return false;
    }

    /**
     * Unlike detachView, removes the view from its ViewGroup parent on any API level.
     */
    public static void detachViewIfAttached(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

    /**
     * Builds the offline data path under the external storage root; if that throws, the error is
     * printed and the initial fallback string is returned.
     */
    public static String getOfflineData_baidubox_dir() {
        String res = "BaiduBox";
        try {
            res = Environment.getExternalStorageDirectory().getAbsolutePath() + "/baidu/searchbox/Books" +
                    File.separator + "offlinedata";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Same fallback handling as the offline data path, for a downloads folder under the external
     * storage root.
     */
    public static String getBaiduBoxDownloadDir() {
        String res = "BaiduBox";
        try {
            res = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "BaiduBox" + File
                    .separator + "downloads";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * A null s gives the novel directory followed by a separator.
     */
    public static String getNovelSDCardPath(String s) {
        if (s == null) {
            s = "";
        }
        return TextBuilder.join(new StringBuilder().append(AppEnv.getNovelDir()), File.separator, s);
    }

    /**
     * Uses the application context's app-specific external files directory of type downloads.
     */
    public static String getDownloads_dir() {
        return AppEnv.getAppContext().getExternalFilesDir("downloads").getPath();
    }

    /**
     * Lowercase hex with two characters per byte: masking with 0xFF maps negative bytes to 128 to
     * 255, and single-digit values get a leading 0, so bytes {10, -1} give 0aff. Null or empty
     * input returns null, not an empty string.
     */
    public static String bytesToHex(final byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (int i = 0; i < bytes.length; i++) {
            String hexString = Integer.toHexString(bytes[i] & 0xFF);
            if (hexString.length() < 2) {
                sb.append(0);
            }
            sb.append(hexString);
        }
        return sb.toString();
    }

    /**
     * Odd-length input throws in debug builds and returns null otherwise; any invalid character
     * also ends in null once hexDigit throws.
     */
    public static byte[] hexToBytes(char[] hex) {
        int length = hex.length;
        if ((length & 1) != 0) {
            if (AppEnv.isDebug)
                throw new RuntimeException("Odd number of characters.");
            else
                return null;
        }
        byte[] out = new byte[length >> 1];
        // two characters form the hex value.
        try {
            // Each pair forms one byte, high digit first: 'a' then 'f' give 10 shifted left 4 ORed
            // with 15, which is 0xAF, stored as -81.
            for (int i = 0, j = 0; j < length; i++) {
                int f = hexDigit(hex[j], j) << 4;
                j++;
                f = f | hexDigit(hex[j], j);
                j++;
                out[i] = (byte) (f & 0xFF);
            }
        } catch (RuntimeException e) {
            if (AppEnv.isDebug)
                e.printStackTrace();
            return null;
        }
        return out;
    }

    public static JSONObject newJsonObject() {
        return new JSONObject();
    }

    /**
     * Created on the first formatTime call with the default locale at that moment and reused
     * afterwards.
     */
    public static SimpleDateFormat dateFormat;
    /**
     * Null until findSampleTextColor finds a matching TextView.
     */
    public static Integer mDefaultColor;
}
