/*
 * Forwards each spoken segment to the launcher's reportEvent(), together with book details, the
 * processed text and the current speaker. A segment is dropped when no launcher exists or the
 * manager is in STOP.
 */
package app.reader.action;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;

import app.reader.manager.BookDetail;
import app.reader.manager.BookInfo;
import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderManager;
import app.util.text.builder.TextBuilder;

/**
 * Sends a text segment to the reader bridge for speech.
 */
public class SpeechSegmentSpeaker implements ActionCallback {
    public final VoicePlayManager manager;
    public final BookReaderBridge reader;

    public SpeechSegmentSpeaker(VoicePlayManager manager, BookReaderBridge reader) {
        this.manager = manager;
        this.reader = reader;
    }

    public void onSegment(String text, long offset) {
        ReaderManager readerManager = ReaderManager.getInstance(VoicePlayManager.contextOf(manager));
        ReaderBridge stats = readerManager.launcher;
        if (stats == null) {
            return;
        }
        if (manager.playState == VoicePlayManager.PlayState.STOP) {
            return;
        }
        Book book = reader.book;
        BookInfo bookInfo = book != null ? book.createBookInfo() : null;
        BookDetail pageInfo = reader.getCurrentPageInfo();
        if (bookInfo != null && pageInfo != null) {
            // The page's book id replaces the one taken from the book, and it also feeds the text
            // built below; without page info the id is empty.
            bookInfo.bookId = pageInfo.bookId;
        }
        VoicePlayManager.markSegmentStart(manager);
        String bookId = pageInfo != null ? pageInfo.bookId : "";
        String content = TextBuilder.buildText(bookId, text);
        String processed = VoicePlayManager.spokenText(manager, content);
        // The offset is stored on the manager before the report, so the manager holds the position
        // of the last segment.
        manager.segmentOffset = offset;
        stats.reportEvent(manager.segmentOffset, bookInfo, processed, manager.getSpeaker());
        // Sets the flag that VoicePlaybackStarter reads to reset VoiceSettings.state.
        AppConfig.getInstance().active = true;
    }
}
