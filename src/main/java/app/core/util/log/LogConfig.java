/*
 * Holds a global logging switch, on by default, and a log directory under the external storage
 * root whose path ends in a separator so file names can be appended directly.
 */
package app.core.util.log;

import android.os.Environment;

import java.io.File;

public abstract class LogConfig {
    public static boolean enabled = true;
    public static String BASE_PATH = Environment.getExternalStorageDirectory() + File.separator + "baidu" + File.separator + "flyflow" + File.separator + "log" + File.separator;

    static {
        String logPath = BASE_PATH + "baiduliulanqi_log.txt";
        String lastTimeLogPath = BASE_PATH + "baiduliulanqi_lasttime_log.txt";
    }
}
