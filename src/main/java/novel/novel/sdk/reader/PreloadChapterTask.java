package novel.novel.sdk.reader;

import com.baidu.searchbox.story.DataServiceCallbackImpl;

/**
 * Prepares a book's catalog off the calling thread (DataServiceCallbackImpl.preloadChapter).
 */
public class PreloadChapterTask implements Runnable {
    public final long gid;
    public final int bookType;
    public final String cpsrc;
    public final long bookTime;
    public final DataServiceCallbackImpl.CatalogCallback catalogCallback;

    public PreloadChapterTask(long gid, int bookType, String cpsrc, long bookTime,
                              DataServiceCallbackImpl.CatalogCallback catalogCallback) {
        this.gid = gid;
        this.bookType = bookType;
        this.cpsrc = cpsrc;
        this.bookTime = bookTime;
        this.catalogCallback = catalogCallback;
    }

    @Override
    public void run() {
        DataServiceCallbackImpl.preloadChapterInternal(gid, bookType, cpsrc, bookTime, catalogCallback);
    }
}
