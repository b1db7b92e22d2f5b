/*
 * Handles a dialog cancel click. It finishes the guide activity, schedules an exit on the
 * pirated-site JS bridge with the stored source and a false flag, then records a cancel click
 * stat.
 */
package app.novel.guide.listeners;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import novel.sdk.app.report.AdConfig;
import novel.shelf.guide.NovelHelper;
import novel.piratedsite.PiratedJsBridge;

public class CancelReportClickListener implements DialogInterface.OnClickListener {

    public final NovelFloatGuideActivity activity;
    public final String source;

    public CancelReportClickListener(NovelFloatGuideActivity activity, String source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
        PiratedJsBridge.getInstance().scheduleExit(false, this.source);
        // This passes getDefaultFrom(false), while the follow cancel path passes true.
        NovelHelper.reportAdStat(AdConfig.getDefaultFrom(false), "click", "install_popup", "cancel", null, null, null);
    }
}
