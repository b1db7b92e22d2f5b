/*
 * Receives free-read information for a pay-download activity. If the book is free for seven days
 * or has a membership, it records the source on BookShelfManager, opens the offline guide and
 * closes the activity. Otherwise it posts a message with what 5 and the stored payload to the
 * activity's handler, so the normal pay-download flow continues there.
 */
package app.novel.reader;

import android.os.Message;
import android.util.Log;

import com.baidu.searchbox.story.PayDownloadCoreStoryActivity;

import ad.data.bean.TimedCounter;
import app.novel.detail.ReaderMenuManager;
import app.novel.freeread.BookFreeInfo;
import app.novel.freeread.BookShelfManager;
import app.novel.freeread.FreeInfoCallback;

public class PayDownloadCallback implements FreeInfoCallback {
    public final TimedCounter payload;
    public final PayDownloadCoreStoryActivity activity;

    public PayDownloadCallback(PayDownloadCoreStoryActivity.PayResultListener listener, TimedCounter payload, PayDownloadCoreStoryActivity activity) {
        this.payload = payload;
        this.activity = activity;
    }

    @Override
    public void onResult(BookFreeInfo info) {
        // A null info also takes the else branch, the same as a book with neither free access nor
        // membership.
        if (info != null && (info.in7DaysFree || info.membership != null)) {
            String from = "";
            // "membership" is recorded only when the book is not in its seven-day free period. A
            // seven-day free book keeps the empty source.
            if (info.in7DaysFree) {
                from = "";
            } else if (info.membership != null) {
                from = "membership";
            }
            BookShelfManager.getInstance().setExtraParams(from, "");

            ReaderMenuManager.openOfflineGuide(activity);
            activity.finish();
        } else {
            if (PayDownloadCoreStoryActivity.DEBUG) Log.v("PayDownload", "PayDownload onSuccess result status is normal.");
            Message msg = Message.obtain();
            msg.what = 5;
            msg.obj = payload;
            PayDownloadCoreStoryActivity.getHandler(activity).sendMessage(msg);
        }
    }
}
