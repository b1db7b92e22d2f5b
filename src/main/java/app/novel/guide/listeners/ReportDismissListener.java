/*
 * When the dialog is dismissed, finishes the guide activity and schedules an exit on the
 * pirated-site JS bridge with the stored source. Unlike the cancel click path, it records no click
 * stat.
 */
package app.novel.guide.listeners;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import novel.piratedsite.PiratedJsBridge;

public class ReportDismissListener implements DialogInterface.OnDismissListener {

    public final String source;
    public final NovelFloatGuideActivity activity;

    public ReportDismissListener(NovelFloatGuideActivity activity, String source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.activity.finish();
        PiratedJsBridge.getInstance().scheduleExit(false, this.source);
    }
}
