/*
 * Plain data for one chapter ad: chapter and book ids, a type tag, a position offset, the distance
 * the reader must move before it shows again, and its content text.
 */
package app.novel.ad;

public class ChapterAdInfo {
    public String chapterId;
    public String bookId;
    public String type;
    public int offset;
    public int interval;
    public String content;

    /**
     * The argument order differs from the field order: offset comes second and bookId comes last.
     */
    public ChapterAdInfo(String chapterId, int offset, String content, int interval, String type, String bookId) {
        this.chapterId = chapterId;
        this.offset = offset;
        this.content = content;
        this.interval = interval;
        this.type = type;
        this.bookId = bookId;
    }

    public String getContent() {
        return this.content;
    }
}
