/*
 * Handles the cancel button of the follow prompt. It broadcasts a follow update that does not add
 * the book to the shelf, then records a cancel click for the install popup.
 */
package app.novel.guide.listeners;

import android.content.DialogInterface;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import novel.sdk.app.report.AdConfig;
import novel.shelf.guide.NovelHelper;
import app.novel.reader.NovelBookInfo;

public class CancelFollowClickListener implements DialogInterface.OnClickListener {

    public final NovelFloatGuideActivity activity;
    public final NovelBookInfo novel;
    public final boolean read;

    public CancelFollowClickListener(NovelFloatGuideActivity activity, NovelBookInfo novel, boolean read) {
        this.activity = activity;
        this.novel = novel;
        this.read = read;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Passing false skips the shelf add. sendFollowUpdate still finishes the activity and
        // resets the reader state.
        NovelFollowBroadcaster.getInstance().sendFollowUpdate(activity, false, novel, read);
        NovelHelper.reportAdStat(AdConfig.getDefaultFrom(true), "click", "install_popup", "cancel", null, null, null);
    }
}
