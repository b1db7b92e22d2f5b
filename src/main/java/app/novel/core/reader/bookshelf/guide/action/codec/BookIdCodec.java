package app.novel.core.reader.bookshelf.guide.action.codec;

import ad.data.bean.OnlineBookInfo;
import app.bookshelf.db.task.NovelBookManager;
import app.novel.reader.download.BookTaskManager;
import app.novel.reader.player.ReaderState;
import app.novel.reader.player.VoicePlayerController;
import app.novel.tts.dialog.TtsBaseTask;
import app.reader.manager.BookInfo;
import novel.shelf.guide.NovelHelper;

/**
 * The speech player's questions to the shelf: whether it holds a book, and taking the shelf's
 * record of a book as the player's book.
 */
public final class BookIdCodec {

    private BookIdCodec() {
    }

    /** Whether the shelf holds the book of this id. */
    public static boolean isBookInShelf(String bookId) {
        return NovelBookManager.getInstance().getBookById(
                app.novel.core.reader.shelf.data.util.codec.BookIdCodec.decode(bookId)) != null;
    }

    /**
     * Makes the shelf's record of the book the player's book and starts speech on it, on the main
     * thread after what is queued there (the stop of the book played before). Nothing happens
     * when the shelf has no record of it.
     */
    public static void loadShelfBook(String bookId, TtsBaseTask task) {
        OnlineBookInfo record = NovelBookManager.getInstance().getBookById(
                app.novel.core.reader.shelf.data.util.codec.BookIdCodec.decode(bookId));
        final BookInfo info = record != null ? BookTaskManager.getInstance().convertRecordInfo(record) : null;
        if (info == null) {
            return;
        }
        NovelHelper.postToMainThread(new Runnable() {
            @Override
            public void run() {
                ReaderState.getInstance().setBookInfo(info);
                VoicePlayerController.getInstance().startVoice();
            }
        });
    }
}
