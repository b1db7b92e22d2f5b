package novel.novel.sdk.reader;

import com.baidu.searchbox.story.DataServiceCallbackImpl;

import app.novel.reader.CallbackDispatchTask;

/**
 * Prepares a book's catalog off the calling thread (DataServiceCallbackImpl.preloadChapter): the
 * name the preload queues, handing on to the task that does it, {@link CallbackDispatchTask}.
 */
public class PreloadChapterTask implements Runnable {
    public final CallbackDispatchTask task;

    public PreloadChapterTask(long gid, int bookType, String cpsrc, long bookTime,
                              DataServiceCallbackImpl.CatalogCallback catalogCallback) {
        this.task = new CallbackDispatchTask(gid, bookType, cpsrc, bookTime, catalogCallback);
    }

    @Override
    public void run() {
        task.run();
    }
}
