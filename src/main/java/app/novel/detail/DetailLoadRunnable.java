/*
 * Loads the reading bookmark for the activity's current book through ReaderManager. It hands the
 * bookmark to the activity's bookmark handler as a message with what 3 and the bookmark as obj.
 */
package app.novel.detail;

import android.os.Message;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import app.reader.manager.ReaderBookmark;
import app.reader.manager.ReaderManager;

/**
 * 更新界面
 */
public class DetailLoadRunnable implements Runnable {

    /**
     * 关联界面
     */
    public final DiscoveryNovelDetailActivity detailActivity;

    public DetailLoadRunnable(DiscoveryNovelDetailActivity activity) {
        detailActivity = activity;
    }

    @Override
    public void run() {
        // 更新阅读进度
        ReaderBookmark tempReaderBookmark =
                ReaderManager.getInstance(DiscoveryNovelDetailActivity.getActivityContext(detailActivity)).loadBookmark(
                        DiscoveryNovelDetailActivity.getBookInfo(detailActivity));
        Message msg = new Message();
        msg.what = 3;
        msg.obj = tempReaderBookmark;
        // If the handler is null, the loaded bookmark is discarded.
        if (DiscoveryNovelDetailActivity.getBookmarkHandler(detailActivity) != null) {
            DiscoveryNovelDetailActivity.getBookmarkHandler(detailActivity).sendMessage(msg);
        }
    }
}
