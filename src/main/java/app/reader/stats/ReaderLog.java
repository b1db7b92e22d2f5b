/*
 * Static logging facade over android.util.Log. The level-named helpers drop every message unless
 * enabled is set; otherwise they pass it to log, which builds the tag and picks the Log method for
 * the level.
 */
package app.reader.stats;

import android.util.Log;

import app.util.text.builder.TextBuilder;

public abstract class ReaderLog {
    private static final String TAG = "#ReaderLog";
    /**
     * False by default, so the helpers log nothing until it is set; log itself does not check it.
     */
    public static boolean enabled;

    /**
     * Helpers without a tag argument pass TAG as the tag suffix.
     */
    public static void debug(String message) {
        if (enabled) {
            log(LogLevel.DEBUG, TAG, message, null);
        }
    }

    public static void debug(String tag, String message) {
        if (enabled) {
            log(LogLevel.DEBUG, tag, message, null);
        }
    }

    public static void error(String message) {
        if (enabled) {
            log(LogLevel.ERROR, TAG, message, null);
        }
    }

    public static void error(String message, Throwable throwable) {
        if (enabled) {
            log(LogLevel.ERROR, TAG, message, throwable);
        }
    }

    public static void error(String tag, String message) {
        if (enabled) {
            log(LogLevel.ERROR, tag, message, null);
        }
    }

    public static void info(String tag, String message) {
        if (enabled) {
            log(LogLevel.INFO, tag, message, null);
        }
    }

    /**
     * The tag is built with TextBuilder.concat from the "#ReaderLog:" prefix and tagSuffix. No
     * helper passes WARN or VERBOSE, but direct callers of log can.
     */
    public static void log(LogLevel level, String tagSuffix, String message, Throwable throwable) {
        String logTag = TextBuilder.concat("#ReaderLog:", tagSuffix);
        // android.util.Log throws on a null message, so null becomes an empty string before any
        // Log call.
        if (message == null) {
            message = "";
        }
        // Each level uses the three-argument Log overload only when a throwable is given; DEBUG
        // reaches the default branch and logs at debug level.
        switch (level) {
            case INFO:
                if (throwable == null) {
                    Log.i(logTag, message);
                    return;
                } else {
                    Log.i(logTag, message, throwable);
                    return;
                }
            case WARN:
                if (throwable == null) {
                    Log.w(logTag, message);
                    return;
                } else {
                    Log.w(logTag, message, throwable);
                    return;
                }
            case ERROR:
                if (throwable == null) {
                    Log.e(logTag, message);
                    return;
                } else {
                    Log.e(logTag, message, throwable);
                    return;
                }
            case VERBOSE:
                if (throwable == null) {
                    Log.v(logTag, message);
                    return;
                } else {
                    Log.v(logTag, message, throwable);
                    return;
                }
            default:
                if (throwable == null) {
                    Log.d(logTag, message);
                    return;
                } else {
                    Log.d(logTag, message, throwable);
                    return;
                }
        }
    }
}
