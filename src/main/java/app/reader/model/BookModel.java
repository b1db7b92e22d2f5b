package app.reader.model;

import java.util.List;

import org.geometerplus.fbreader.book.Book;

import app.reader.textview.CursorBound;

/**
 * The text model of a book as the reader asks it: paragraphs, search marks and chapters.
 */
public interface BookModel {
    String getId();

    String getLanguage();

    Paragraph getParagraph(int index);

    int findParagraphByTextLength(int textLength);

    int search(String text, int startIndex, int endIndex, boolean ignoreCase);

    void removeAllMarks();

    Position getFirstMark();

    Position getLastMark();

    Position getNextMark(Position position);

    Position getPreviousMark(Position position);

    List getMarks();

    String getCurrentChapter(int paragraphIndex);

    void setBookDirectory(BookDirectory directory);

    CursorBound getPosition(Book book);

    long getHistoryPosition();
}
