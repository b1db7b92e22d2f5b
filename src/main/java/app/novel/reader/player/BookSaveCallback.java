/*
 * Turns a ReadEventParams into a BookInfo and opens the voice player for it when a result arrives.
 * onResult copies the reader's fields into an OnlineBookInfo, lets BookTaskManager convert and
 * filter it, stores it in ReaderState, tags the current page, and runs OpenVoicePlayerRunnable at
 * once on the calling thread.
 */
package app.novel.reader.player;

import app.novel.reader.NovelUtility;
import ad.data.bean.OnlineBookInfo;
import app.reader.manager.BookInfo;
import app.shelf.model.ReadEventParams;
import app.novel.core.reader.shelf.data.util.codec.BookIdCodec;
import app.novel.tts.dialog.Callback;
import app.novel.tts.reward.stats.TtsFlowStat;
import app.novel.reader.download.BookTaskManager;

public final class BookSaveCallback extends Callback {
    public final ReadEventParams reader;
    public final String tag;

    public BookSaveCallback(ReadEventParams reader, String tag) {
        this.reader = reader;
        this.tag = tag;
    }

    @Override
    public void onResult(Object result) {
        Boolean bool = (Boolean) result;
        String bookId = this.reader.getBookId();
        String serial = this.reader.getSerial();
        String bookName = this.reader.getBookName();
        String url = this.reader.getUrl();
        String author = this.reader.getAuthor();
        String updateTime = this.reader.getUpdateTime();
        // The decoded id, parsed into a long, becomes groupId.
        String id = BookIdCodec.decodeBookId(bookId);
        OnlineBookInfo bookInfo = new OnlineBookInfo();
        bookInfo.extraInfo = "0";
        bookInfo.groupId = NovelUtility.parseLongOrDefault(id);
        bookInfo.novelName = bookName;
        bookInfo.author = author;
        bookInfo.url = url;
        bookInfo.updateTime = NovelUtility.parseLongOrDefault(updateTime);
        // When convertRecordInfo returns null, nothing is stored and no change notification is sent.
        BookInfo info = BookTaskManager.getInstance().convertRecordInfo(bookInfo);
        if (info != null) {
            // Negative progress is clamped to 0, so applyFilter receives a non-negative progress.
            if (info.readProgress < 0) {
                info.readProgress = 0;
            }
            info = BookTaskManager.getInstance().applyFilter(info);
            ReaderState.getInstance().setBookInfo(info);
            // autoStart is false below, so the runnable keeps this tag instead of overwriting it.
            TtsFlowStat.getInstance().currentPage = this.tag;
            // The player opens only after setBookInfo and the page tag are updated.
            new OpenVoicePlayerRunnable(new PlayerSwitchCallback(false, info)).run();
        }
    }
}
