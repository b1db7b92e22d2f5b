/*
 * Static logging helpers for the novel code that write to android.util.Log under tags prefixed
 * with "#NovelLog:". Every helper except log checks debugEnabled first, so none of them writes
 * anything while it is false. log itself is ungated and does the level dispatch for the others,
 * apart from logException. Helpers that take no tag use "#NovelLog", which the prefix turns into
 * "#NovelLog:#NovelLog".
 */
package app.novel.detail;

import android.util.Log;

import app.browser.bridge.AppEnv;
import app.util.text.builder.TextBuilder;

/**
 * 小说日志类
 */
public abstract class NovelLog {
    /**
     * 是否开启 log 打印
     */
    public static boolean debugEnabled = AppEnv.isDebug;

    /**
     * 与 debugEnabled 取值相同
     */
    public static boolean debugMirror = AppEnv.isDebug;

    /**
     * 打印错误日志
     */
    public static void logException(Exception exception) {
        // Prints to standard error through printStackTrace rather than android.util.Log, so no tag
        // is applied.
        if (debugEnabled)
            if (debugEnabled) {
                exception.printStackTrace();
            }
    }

    public static void logDebug(String content) {
        if (debugEnabled)
            log(LogLevel.DEBUG, "#NovelLog", content, null);
    }

    public static void logDebugWithTag(String tag, String content) {
        if (debugEnabled)
            log(LogLevel.DEBUG, tag, content, null);
    }

    public static void logError(String content, Throwable th) {
        if (debugEnabled)
            log(LogLevel.ERROR, "#NovelLog", content, th);
    }

    /**
     * Can be called directly to log regardless of debugEnabled. A null content is written as an
     * empty string, and a non-null Throwable selects the overload that appends its stack trace.
     * Example: tag "reader" becomes the tag "#NovelLog:reader".
     */
    public static void log(LogLevel logLevel, String tag, String content, Throwable th) {
        String log = content == null ? "" : content;
        String targetTag = TextBuilder.concat("#NovelLog:", tag);
        switch (logLevel) {
            case DEBUG:
                if (th == null) {
                    Log.d(targetTag, log);
                    return;
                } else {
                    Log.d(targetTag, log, th);
                    return;
                }
            case ERROR:
                if (th == null) {
                    Log.e(targetTag, log);
                    return;
                } else {
                    Log.e(targetTag, log, th);
                    return;
                }
            case INFO:
                if (th == null) {
                    Log.i(targetTag, log);
                    return;
                } else {
                    Log.i(targetTag, log, th);
                    return;
                }
            case VERBOSE:
                if (th == null) {
                    Log.v(targetTag, log);
                    return;
                } else {
                    Log.v(targetTag, log, th);
                    return;
                }
            case WARN:
                if (th == null) {
                    Log.w(targetTag, log);
                    return;
                } else {
                    Log.w(targetTag, log, th);
                    return;
                }
            default:
                return;
        }
    }

    public static void logErrorMessage(String content) {
        if (debugEnabled)
            log(LogLevel.ERROR, "#NovelLog", content, null);
    }

    public static void logErrorWithTag(String tag, String content) {
        if (debugEnabled)
            log(LogLevel.ERROR, tag, content, null);
    }

    public static void logStackTrace(String tag) {
        if (debugEnabled) {
            // Writes one DEBUG line per frame of the current thread's stack, in the order
            // getStackTrace returns them.
            StackTraceElement[] stackTraces = Thread.currentThread().getStackTrace();
            for (StackTraceElement trace: stackTraces) {
                log(LogLevel.DEBUG, tag, trace.toString(), null);
            }
        }
    }

    public static void logInfo(String tag, String content) {
        if (debugEnabled)
            log(LogLevel.INFO, tag, content, null);
    }
}
