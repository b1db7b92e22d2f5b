/*
 * Answers questions about the running app: which process this is, whether it is the main process,
 * whether any network is up, and which content providers the package declares. getProcessName
 * caches its answer in a static field. It asks the ActivityManager first and falls back to reading
 * the process command line, and isMainProcess builds on that result. Each lookup catches its own
 * failures and returns null or false instead of throwing.
 */
package com.bytedance.sdk.dp.proguard.apputils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * AppUtils 负责处理的工作：
 * 1. 进程名的获取
 * 2. providers 的获取
 * 3. 网络连接状态获取
 */
public class AppUtils {

    /**
     * Cached process name shared by all callers; while it is null or empty, getProcessName repeats
     * the lookup.
     */
    private static String processName;

    /**
     * Reads /proc/<pid>/cmdline one byte at a time and stops at the first zero byte or at end of
     * stream, where read returns -1. This yields the first NUL-separated argument, which is the
     * process name. Returns null if the file cannot be opened or read.
     */
    private static String readCmdline() {
        BufferedReader reader = null;
        String result = null;
        try {
            reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/" + android.os.Process.myPid() + "/cmdline"), "iso-8859-1"));

            int c;
            StringBuilder processName = new StringBuilder();
            while ((c = reader.read()) > 0) {
                processName.append((char) c);
            }
            result = processName.toString();
        } catch (Throwable e) {
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
            }
        }
        return result;
    }

    public static boolean isMainProcess(Context context) {
        String processName = getProcessName(context);
        // True only when the name is non-null, has no colon and equals the package name; for
        // package com.app, "com.app:push" gives false and "com.app" gives true.
        return (processName == null || !processName.contains(":")) && (processName != null && processName.equals(context.getPackageName()));
    }

    public static String getProcessName(Context context) {
        String processName;
        processName = AppUtils.processName;
        // A cached non-empty name skips both lookups.
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        try {
            int myPid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo process : runningAppProcesses) {
                if (process.pid == myPid) {
                    processName = process.processName;
                    // Stores the match in the cache and returns it in one step.
                    return AppUtils.processName = processName;
                }
            }
        } catch (Exception e) {
            // 可能系统异常
            e.printStackTrace();
        }

        // Reached when no running process has this pid or the lookup throws; the cmdline result is
        // cached even when it is null.
        return AppUtils.processName = readCmdline();
    }

    /**
     * wifi和GPRS连接状态判断
     *
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            }

            NetworkInfo[] networkInfos = cm.getAllNetworkInfo();
            if (networkInfos == null) {
                return false;
            }
            for (NetworkInfo networkInfo : networkInfos) {
                // A network that is still connecting counts as connected here.
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED ||
                        networkInfo.getState() == NetworkInfo.State.CONNECTING) {
                    return true;
                }
            }
        } catch (Throwable e) {
            ErrorLogger.error("TNCUtil", "checkWifiAndGPRS", " check net connection exception ", e);
        }
        return false;
    }

    public static ProviderInfo[] getProviders(Context context) {
        ProviderInfo[] providers = null;
        try {
            PackageManager pkgManager = context.getPackageManager();
            String pkgName = context.getPackageName();
            PackageInfo pkgInfo = pkgManager.getPackageInfo(pkgName, PackageManager.GET_PROVIDERS);
            // Stays null on any failure, including an unknown package.
            providers = pkgInfo.providers;
        } catch (Throwable e) {
            // ignore
        }
        return providers;
    }

}
