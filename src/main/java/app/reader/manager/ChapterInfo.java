package app.reader.manager;

/**
 * The server's key data for one chapter: its content id within its book, where its text lies in
 * the content file (character offsets, as text), the file's path and address, and whether it is
 * encrypted.
 */
public class ChapterInfo {
    public String cid;
    public String bookId;
    public String chapterId;
    public String title;
    public String contentStartOffset;
    public String contentEndOffset;
    public String dataPath;
    public String url;
    public String encrypt;
    /** Whether the chapter is paid for (1) and the pay details as the server sent them. */
    public int payStatus;
    public String payInfo;
    /** For an offline book: the file's charset, the chapter's byte range in the old file, and the cache file name. */
    public String encoding;
    public String range;
    public String cacheFileName;
    /** The chapter's place in the book and the book's chapter count, as the server sent them. */
    public String currentIndex;
    public String totalCount;

    public ChapterInfo() {
    }

    /** A chapter of a catalog: where its text sits (offsets, file, url), whether it is encrypted, and its pay details. */
    public ChapterInfo(String chapterId, String contentStartOffset, String contentEndOffset, String dataPath,
                       String url, String encrypt, String payInfo) {
        this.chapterId = chapterId;
        this.cid = chapterId;
        this.contentStartOffset = contentStartOffset;
        this.contentEndOffset = contentEndOffset;
        this.dataPath = dataPath;
        this.url = url;
        this.encrypt = encrypt;
        this.payInfo = payInfo;
    }
}
