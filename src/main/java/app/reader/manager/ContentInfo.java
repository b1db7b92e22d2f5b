package app.reader.manager;

/**
 * Where a chapter's text sits inside the book file: book, chapter and the start and end offsets.
 */
public class ContentInfo {
    public String bookId;
    public String chapterId;
    public String startOffset;
    public String endOffset;

    public ContentInfo(String bookId, String chapterId, String startOffset, String endOffset) {
        this(chapterId, startOffset, endOffset);
        this.bookId = bookId;
    }

    public ContentInfo(String chapterId, String startOffset, String endOffset) {
        this.chapterId = chapterId;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }
}
