/*
 * Runnable that stores a BookInfo and a callback type, does not keep the receiver it is given, and
 * when run only posts a new AdSourceOne event through NovelHelper.
 */
package app.novel.reader;

import app.reader.manager.BookInfo;
import novel.shelf.guide.NovelHelper;
import ad.source.AdSourceOne;
import com.baidu.searchbox.story.NovelCoreDownloadStoryReceiver;

public class ReceiverCallbackRunnable implements Runnable {
    public final BookInfo callback;
    public final int callbackType;

    public ReceiverCallbackRunnable(NovelCoreDownloadStoryReceiver receiver, BookInfo callback, int callbackType) {
        this.callback = callback;
        this.callbackType = callbackType;
    }

    @Override
    public void run() {
        NovelHelper.postEvent(new AdSourceOne());
    }
}
