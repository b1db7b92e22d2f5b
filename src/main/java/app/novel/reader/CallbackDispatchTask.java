/*
 * Defers a chapter preload: the constructor captures its start time, source type, book, chapter
 * and catalog callback, and run forwards them to DataServiceCallbackImpl.preloadChapterInternal on
 * whichever thread executes the task.
 */
package app.novel.reader;

import com.baidu.searchbox.story.DataServiceCallbackImpl;

/**
 * 回调分发器
 */
public final class CallbackDispatchTask implements Runnable {
    /**
     * These values are handed to preloadChapterInternal unchanged when the task runs.
     */
    public final long startTime;
    public final int sourceType;
    public final String bookId;
    public final long chapterId;
    public final DataServiceCallbackImpl.CatalogCallback callback;

    public CallbackDispatchTask(long startTime, int sourceType, String bookId, long chapterId, DataServiceCallbackImpl.CatalogCallback callback) {
        this.startTime = startTime;
        this.sourceType = sourceType;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.callback = callback;
    }

    @Override
    public void run() {
        DataServiceCallbackImpl.preloadChapterInternal(
                this.startTime, this.sourceType, this.bookId, this.chapterId, this.callback);
    }
}
