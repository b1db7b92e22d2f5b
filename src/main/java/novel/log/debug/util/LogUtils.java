package novel.log.debug.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * Debug log of the novel part: the message parts joined, the last part is the tag.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void debug(String message, String value, String tag) {
        Log.d(tag, TextUtils.isEmpty(value) ? message : message + value);
    }
}
