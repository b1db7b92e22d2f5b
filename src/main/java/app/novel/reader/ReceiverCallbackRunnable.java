package app.novel.reader;

import app.reader.manager.BookInfo;
import novel.shelf.guide.NovelHelper;
import app.novel.reader.shelf.hypertext.text.span.codec.BookIdCodec;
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
        BookIdCodec.dispatch(this.callback, this.callbackType);
        NovelHelper.postEvent(new AdSourceOne());
    }
}
