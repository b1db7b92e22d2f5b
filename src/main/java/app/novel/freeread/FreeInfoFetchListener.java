/*
 * Bridges the request listener to a FreeInfoCallback for one book. On error it resets the activity
 * task manager and reports null. On success with info it forwards the info and, when the book is
 * free now, stores the free end time for that book.
 */
package app.novel.freeread;

import app.novel.detail.NovelLog;
import app.novel.offline.NewActTaskManager;
import app.novel.reader.NovelUtility;
import novel.util.AdListener;

public class FreeInfoFetchListener implements AdListener {
    public final BookShelfManager manager;
    public final FreeInfoCallback callback;
    public final long bookId;

    public FreeInfoFetchListener(BookShelfManager bookShelfManager, FreeInfoCallback freeInfoCallback, long j) {
        this.manager = bookShelfManager;
        this.callback = freeInfoCallback;
        this.bookId = j;
    }

    @Override
    public void onError() {
        // Undoes the pause that BookFreeRequest.parseResponse may set, so the task manager is not
        // left paused after a failed request.
        NewActTaskManager.getInstance().setPaused(false);
        NewActTaskManager.getInstance().parseResponse(null);
        callback.onResult(null);
        NovelLog.logDebugWithTag(BookShelfManager.TAG, "fetchNovelFreeEndTime():onFail()");
    }

    @Override
    public void onSuccess(Object obj) {
        BookFreeInfo mBookFreeInfo = (BookFreeInfo) obj;
        // A null result neither calls the callback nor logs.
        if (mBookFreeInfo != null) {
            // The callback runs before the timestamp is stored, so anything reached from onResult
            // still sees the previously saved free time.
            callback.onResult(mBookFreeInfo);
            NovelLog.logDebugWithTag(BookShelfManager.TAG, "fetchNovelFreeEndTime():onSuccess()");
            if (mBookFreeInfo.isFreeForNow) {
                // The end time is parsed from seconds text and scaled to milliseconds, e.g. "120"
                // becomes 120000.
                long freeEndTime = NovelUtility.parseLongOrDefault(mBookFreeInfo.freeEndTime);
                manager.setFreeTimeStamp(bookId, freeEndTime * 1000L);
            }
        }
    }
}
