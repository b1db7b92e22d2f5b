/*
 * Two button handlers for a dialog over the float guide activity: each reports a readpage click
 * with its own tag, by or closeby, and finishes the activity; only the read button then calls
 * checkNetworkAndLoad.
 */
package app.novel.guide.listeners;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import app.novel.reader.NovelAdUtils;

public class DialogButtonListener {
    public final NovelFloatGuideActivity activity;

    public DialogButtonListener(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    public void onReadClick() {
        NovelAdUtils.reportNoAd("click", "readpage", "by");
        activity.finish();
        NovelAdUtils.checkNetworkAndLoad();
    }

    public void onCloseClick() {
        NovelAdUtils.reportNoAd("click", "readpage", "closeby");
        activity.finish();
    }

}
