/*
 * Contract for a playback source: start and end cursors, paragraph text by index or cursor, text
 * insertion with an optional PageListener, book loading, region and catalog lookup, and stop,
 * which SpeechController.tryTurnPage calls.
 */
package app.speech.playback.callback;

import java.util.List;

import org.geometerplus.fbreader.book.Book;

import app.reader.manager.BookDetail;
import app.reader.manager.CatalogEntry;

import app.reader.page.ChapterContent;

public interface PageSource {
    ChapterContent getCursorStart();
    ChapterContent getCursorEnd();

    String getParagraph(int i);
    String getParagraphAt(int chapterIndex, ChapterContent cursor);

    void prepare();
    void insertText(int index, String text);
    void insertTextWithListener(int word, String core, PageListener pageListener);

    void loadBook(Book book);
    BookDetail getRegion(int bookId);

    void stop();
    List<CatalogEntry> getMarks();
}
