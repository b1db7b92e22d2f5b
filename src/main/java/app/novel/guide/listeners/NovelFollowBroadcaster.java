/*
 * Singleton guide callback that carries the outcome of the follow prompt. sendFollowUpdate
 * broadcasts the choice inside this app's package. On confirm it adds the book to the shelf and
 * schedules a toast; on decline it deletes a type 4 book's menu file. It then finishes the
 * activity and resets the reader singletons. onFinish and the delayed ClearActivityTask both clear
 * the singleton, so getInstance creates a fresh one afterwards.
 */
package app.novel.guide.listeners;

import android.app.Activity;
import android.content.Intent;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import novel.shelf.guide.NovelHelper;
import app.novel.reader.NovelUtility;
import app.novel.detail.NovelUbcEvents;
import app.novel.offline.NewActTaskManager;
import app.novel.offline.ReaderBottomBar;
import app.novel.pay.preview.PayStatsHelper;
import app.reader.manager.BookInfo;
import app.reader.manager.ReaderManager;
import app.data.model.TaskRegistry;

public class NovelFollowBroadcaster implements NovelFloatGuideActivity.GuideCallback {

    public static NovelFollowBroadcaster instance;

    public NovelFollowBroadcaster() {
    }

    /**
     * Used by ClearActivityTask. It does nothing when the reader manager has no view state.
     */
    public static void finishReaderActivity(Activity activity) {
        ReaderManager readerManager = ReaderManager.getInstance(activity);
        if (readerManager.viewState != null) {
            readerManager.viewState.finishActivity();
        }
    }

    public static NovelFollowBroadcaster getInstance() {
        if (NovelFollowBroadcaster.instance == null) {
            synchronized (NovelFollowBroadcaster.class) {
                if (NovelFollowBroadcaster.instance == null) {
                    NovelFollowBroadcaster.instance = new NovelFollowBroadcaster();
                }
            }
        }
        return NovelFollowBroadcaster.instance;
    }

    @Override
    public void onFinish(Activity activity) {
        ReaderManager readerManager = ReaderManager.getInstance(activity);
        if(readerManager.viewState != null) {
            readerManager.viewState.finishActivity();
        }
        NovelFollowBroadcaster.instance = null;
    }

    @Override
    public void onShow(Activity activity) {

    }

    @Override
    public void onHide(Activity activity) {

    }

    public void sendFollowUpdate(NovelFloatGuideActivity activity, boolean addBookshelf, BookInfo novelInfo, boolean read) {
        Intent intent = new Intent("com.baidu.searchbox.discovery.novel.ACTION_NOVEL_FOLLOW_UPDATE");
        intent.putExtra("key_novel_info", novelInfo);
        intent.putExtra("key_novel_add_bookshelf", addBookshelf);
        intent.putExtra("key_novel_read", read);
        intent.putExtra("key_timestamp", System.currentTimeMillis());
        // Restricting the broadcast to this app's package means only receivers inside the app get
        // it.
        intent.setPackage(activity.getPackageName());
        activity.sendBroadcast(intent);

        if (addBookshelf) {
            if (novelInfo != null) {
                // Type 4 books keep -1. Other types pass their group id parsed as a long, which
                // AddNovelTask stores as operateTime.
                long timestamp = -1L;
                if (novelInfo.type != 4) {
                    timestamp = NovelUtility.parseLongOrDefault(novelInfo.groupId);
                }
                NovelHelper.executeTask(new AddNovelTask(this, novelInfo, timestamp), "addNovel", 3);
                // The event and toast need novelInfo, so they run only when it is present.
                NovelUbcEvents.sendEventWithGid("add_novel", "reader_popup", PayStatsHelper.getFrom(), novelInfo.groupId);
                // The toast task is posted with a 200 ms delay, while the shelf add runs as a
                // separate background task.
                NovelHelper.postDelayed2(new ShowNovelToastTask(this, novelInfo), 200L);
            }
        } else if (novelInfo != null && novelInfo.type == 4) {
            NovelUtility.deleteMenuFile(String.valueOf(novelInfo.groupId));
        }

        // The stat label is confirm when the book is added to the shelf and cancel otherwise.
        NovelHelper.reportGidCidStat753("novel", "click", "reader_popup", addBookshelf ? "confirm" : "cancel", null);
        // Everything from here runs on every path, including when novelInfo is null.
        activity.finish();
        NewActTaskManager.instance = null;
        TaskRegistry.unregisterObserver(ReaderBottomBar.getInstance().lock);
        ReaderBottomBar.instance = null;
        // The reader activity is finished 100 ms later by ClearActivityTask, which also drops this
        // singleton.
        NovelHelper.postDelayed2(new ClearActivityTask(this, activity), 100L);
    }
}
