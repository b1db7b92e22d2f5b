/*
 * Logs timing marks at the start and end of a named function, under separate start and end log
 * tags. Each mark records the current time and its distance from the launcher bridge's getPageId
 * value. The bridge is read when the class loads, and either method fetches it again if it is
 * still null.
 */
package app.ixletia.adapter;

import android.util.Log;

import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderManager;
import app.util.text.builder.TextBuilder;

/**
 * 函数调用 计时
 */
public abstract class FunctionTimer {
    /**
     * Logging is off until enabled is set true, so both methods are no-ops by default.
     */
    public static boolean enabled = false;
    public static String startTag = "--dev--duration--start--";
    public static String endTag = "--dev--duration--end--";
    /**
     * Captured at class initialization, when it may still be null, which is why each method
     * re-fetches it before logging.
     */
    public static ReaderBridge timer = ReaderManager.getInstance(null).launcher;

    public static void logFunctionStart(String functionName) {
        if (enabled) {
            if (timer == null) {
                timer = ReaderManager.getInstance(null).launcher;
            }
            if (timer != null) {
                // The duration is the current time minus getPageId(); for example, 5000 minus 4200
                // logs 800.
                Log.d(startTag, TextBuilder.join(" -function-- ", functionName, " -startTime--").append(System.currentTimeMillis()).append(" -duration--").append(System.currentTimeMillis() - timer.getPageId()).toString());
            }
        }
    }

    public static void logFunctionEnd(String functionName) {
        if (enabled) {
            if (timer == null) {
                timer = ReaderManager.getInstance(null).launcher;
            }
            if (timer != null) {
                Log.d(endTag, TextBuilder.join(" -function-- ", functionName, " -startTime--").append(System.currentTimeMillis()).append(" -duration--").append(System.currentTimeMillis() - timer.getPageId()).toString());
            }
        }
    }
}
