/*
 * Names the SDK's private SharedPreferences stores and can delete them. Each accessor returns the
 * store for one fixed file name in private mode. clearOldSpFiles scans the app's shared_prefs
 * directory and deletes every file whose name contains "dpsdk" in any letter case. Errors are
 * swallowed both per file and for the whole scan.
 */
package com.bytedance.sdk.dp.proguard.internal;

import android.content.Context;
import android.os.Build;

import com.bytedance.sdk.dp.proguard.util.FileUtils;
import com.bytedance.sdk.dp.proguard.util.SharedPrefs;

import java.io.File;

public class SharedPrefsHelper {

    public static SharedPrefs dynamicSp() {
        return SharedPrefs.get("dpsdk_dynamic", Context.MODE_PRIVATE);
    }

    public static SharedPrefs sdkSp() {
        return SharedPrefs.get("DPSdkSp", Context.MODE_PRIVATE);
    }

    public static SharedPrefs timeDiffSp() {
        return SharedPrefs.get("dpsdk_time_diff", Context.MODE_PRIVATE);
    }

    public static SharedPrefs tokenSp() {
        return SharedPrefs.get("DPSdk-token", Context.MODE_PRIVATE);
    }

    public static SharedPrefs preloadSp() {
        return SharedPrefs.get("dpsdk_preload", Context.MODE_PRIVATE);
    }

    public static SharedPrefs preloadSp2() {
        return SharedPrefs.get("dpsdk_preload2", Context.MODE_PRIVATE);
    }

    public static SharedPrefs settingSp() {
        return SharedPrefs.get("dpsdk_setting_cfg", Context.MODE_PRIVATE);
    }

    public static SharedPrefs guideSp() {
        return SharedPrefs.get("dpsdk_guide", Context.MODE_PRIVATE);
    }

    public static SharedPrefs romSp() {
        return SharedPrefs.get("dpsdk_rom", Context.MODE_PRIVATE);
    }

    /**
     * Also deletes stores that the accessors above open; for example, "DPSdkSp.xml" and
     * "DPSdk-token.xml" both lowercase to names containing "dpsdk".
     */
    public static void clearOldSpFiles() {
        try {
            Context appContext = AppContext.getContext();

            // 获取 data/data/包名/shared_prefs 目录
            File spDir;
            if (Build.VERSION.SDK_INT >= 24) {
                spDir = new File(appContext.getDataDir(), "shared_prefs");
            } else {
                // On older releases the directory is found from a database path: its parent is the
                // databases directory, and that directory's parent is the app data directory.
                File dbDir = appContext.getDatabasePath("1");
                spDir = new File(dbDir.getParentFile().getParentFile(), "shared_prefs");
            }

            // 遍历所有 sp 文件，删除名称包含 dpsdk 的
            File[] spFiles = spDir.listFiles();
            for (File spFile : spFiles) {
                // Each file has its own try, so one failed deletion does not stop the rest.
                try {
                    if (spFile.getName().toLowerCase().contains("dpsdk")
                            && spFile.exists() && spFile.isFile()) {
                        deleteSpFile(appContext, spFile);
                    }
                } catch (Throwable e) {
                }
            }
        } catch (Throwable e) {
        }
    }

    private static void deleteSpFile(Context context, File spFile) {
        if (spFile == null || context == null) {
            return;
        }
        try {
            // Strips ".xml" to get the store name that the Context APIs expect.
            String name = spFile.getName().replace(".xml", "");
            if (Build.VERSION.SDK_INT >= 24) {
                context.deleteSharedPreferences(name);
            } else {
                // Clears the loaded store first so a cached instance keeps no old values, then
                // removes the file.
                context.getSharedPreferences(name, 0).edit().clear().apply();
                FileUtils.deleteRecursive(spFile);
            }
        } catch (Throwable e) {
        }
    }

}
