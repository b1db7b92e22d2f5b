/*
 * Dialog click handler for an install popup: it builds an ad download task from the
 * InstallRequest, resumes it and dispatches its status, schedules an exit through PiratedJsBridge
 * with the stored source, then reports an install click stat under the default source.
 */
package app.novel.guide.listeners;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import novel.sdk.app.report.AdConfig;
import novel.sdk.lib.biz.ui.download.AdDownloadTask;
import novel.sdk.app.stat.ad.model.AdEntrance;
import novel.shelf.guide.NovelHelper;
import app.shelf.model.InstallRequest;
import novel.piratedsite.PiratedJsBridge;

public class InstallClickListener implements DialogInterface.OnClickListener {
    public final InstallRequest info;
    public final String source;
    /**
     * The status argument is stored as source and later handed to scheduleExit.
     */
    public InstallClickListener(NovelFloatGuideActivity activity, InstallRequest info, String status) {
        this.info = info;
        this.source = status;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every field of the request is passed through, and the entrance is the RETARGET value.
        AdDownloadTask adInfo = AdConfig.createAdInfo(info.appName, info.packageName, info.versionName, info.adId, info.downloadUrl, info.iconUrl, info.extInfo, AdEntrance.RETARGET.value);
        adInfo.resume();
        adInfo.dispatchStatus();
        PiratedJsBridge.getInstance().scheduleExit(false, source);

        String ubsStatSource = AdConfig.getDefaultFrom(false);
        NovelHelper.reportAdStat(
                ubsStatSource, "click", "install_popup", "install", null, null, null);
    }
}
