// Stands for the Bugly upgrade/hotfix SDK: no update server is reachable, so it never finds a new
// version or patch; download calls only move the one strategy task between its states.
package com.tencent.bugly.beta;

import android.content.Context;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.bugly.beta.upgrade.UpgradeListener;
import java.util.ArrayList;
import java.util.List;

public class Beta {
    public static boolean enableHotfix;
    public static boolean canNotifyUserRestart;
    public static boolean autoInit = true;
    public static UpgradeListener upgradeListener;
    public static BetaPatchListener betaPatchListener;
    public static final List<Class<?>> canShowUpgradeActs = new ArrayList<>();

    private static final UpgradeInfo upgradeInfo = new UpgradeInfo();
    private static final DownloadTask strategyTask = new DownloadTask();
    private static DownloadListener downloadListener;

    public static void init(Context context, boolean isDebug) {
    }

    public static UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    public static DownloadTask getStrategyTask() {
        return strategyTask;
    }

    public static void registerDownloadListener(DownloadListener listener) {
        downloadListener = listener;
    }

    public static void unregisterDownloadListener() {
        downloadListener = null;
    }

    /** Starts, pauses or resumes the download of the known version; nothing is ever received. */
    public static DownloadTask startDownload() {
        if (strategyTask.getStatus() == DownloadTask.DOWNLOADING) {
            strategyTask.setStatus(DownloadTask.PAUSED);
        } else if (strategyTask.getStatus() != DownloadTask.COMPLETE) {
            strategyTask.setStatus(DownloadTask.DOWNLOADING);
        }
        if (downloadListener != null) {
            downloadListener.onReceive(strategyTask);
        }
        return strategyTask;
    }

    public static void cancelDownload() {
        strategyTask.setStatus(DownloadTask.INIT);
    }
}
