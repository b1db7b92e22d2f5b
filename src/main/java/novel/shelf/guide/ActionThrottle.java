/*
 * Records a timestamp per key in a shared static map and answers whether a key was marked less
 * than five seconds ago, so a caller marks a key with markTime and later tests it with isRecent.
 */
package novel.shelf.guide;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class ActionThrottle {
    public static final Map<String, Long> lastTimes = new HashMap<>();

    public static void markTime(String key) {
        if (!TextUtils.isEmpty(key) && lastTimes != null) {
            lastTimes.put(key, System.currentTimeMillis());
        }
    }

    /**
     * A null or empty key, or a key never marked, yields false.
     */
    public static boolean isRecent(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        boolean result = false;
        if (lastTimes != null && lastTimes.get(key) != null) {
            long last = lastTimes.get(key);
            // Example: marked at 1000 ms and checked at 5999 ms gives 4999 < 5000, so true;
            // checked at 6000 ms, false.
            if (System.currentTimeMillis() - last < 5000) {
                result = true;
            }
        }
        return result;
    }
}
