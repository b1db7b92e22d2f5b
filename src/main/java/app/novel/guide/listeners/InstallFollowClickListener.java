/*
 * Handles the install button of the follow prompt. It builds an ad download task from the install
 * request, starts it and dispatches its status. It then sends a follow update without adding the
 * book to the shelf and records an install click.
 */
package app.novel.guide.listeners;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import novel.sdk.app.report.AdConfig;
import app.shelf.model.InstallRequest;
import novel.sdk.lib.biz.ui.download.AdDownloadTask;
import novel.sdk.app.stat.ad.model.AdEntrance;
import novel.shelf.guide.NovelHelper;
import app.novel.reader.NovelBookInfo;

public class InstallFollowClickListener implements DialogInterface.OnClickListener {

    public final NovelFloatGuideActivity activity;
    public final InstallRequest request;
    public final NovelBookInfo novel;
    public final boolean read;

    public InstallFollowClickListener(NovelFloatGuideActivity activity, InstallRequest request, NovelBookInfo novel, boolean read) {
        this.activity = activity;
        this.request = request;
        this.novel = novel;
        this.read = read;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The entrance is fixed to RETARGET, so every download started here is attributed to that
        // entrance.
        AdDownloadTask download = AdConfig.createDownloadTask(request.downloadUrl, request.title, request.packageName, request.iconUrl, request.source, request.referrer, request.extra, AdEntrance.RETARGET.value);
        download.resume();
        // This runs after resume, so the status it dispatches is the one that follows the start.
        download.dispatchStatus();
        NovelFollowBroadcaster.getInstance().sendFollowUpdate(activity, false, novel, read);
        NovelHelper.reportAdStat(AdConfig.getDefaultFrom(true), "click", "install_popup", "install", null, null, null);
    }
}
