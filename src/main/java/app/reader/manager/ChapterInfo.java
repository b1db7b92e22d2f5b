package app.reader.manager;

/**
 * The server's key data for one chapter: its content id within its book.
 */
public class ChapterInfo {
    public String cid;
    public String bookId;
    public String chapterId;
    public String title;
}
