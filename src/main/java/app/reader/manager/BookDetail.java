package app.reader.manager;


/**
 * One chapter as the reader loads it: id, title, text and the server's extra info, with its place
 * in the book, its pay state and where its data is kept.
 */
public class BookDetail {
    public String chapterId;
    public String chapterTitle;
    public String content;
    public String extraInfo;

    public String bookId;
    public String cid;
    public String title;
    public String name;
    public String id;
    public int chapterIndex;
    public int index;
    public String version;
    public PayStatus status = PayStatus.DEFAULT;
    public int statusCode;
    public int bookStatus;
    /** Server chapter info (cid and source data). */
    public app.reader.manager.ChapterInfo chapterInfo;
    public app.reader.manager.ChapterInfo info;
    public app.reader.manager.ChapterInfo chapter;
    public ContentInfo contentInfo;
    public BookChapters chapters;
    public BookChapters catalog;
    public String payFlag;
    public String contentFlag;
    public String extra;
    public String extraJson;
    public String jsonData;
    public String buyExtend;
    public int buyType;
    public String ext;
    public int freeType;
    public Coupon coupon;
    public String prevFileId;
    public String nextFileId;
    public String fileId;
    public String fileName;
    public String prevChapterUrl;
    public String nextChapterUrl;
    public String lastUpdate;
    public String url;
    public String token;
    public String dataPath;
    public String cipherKey;
    public String chapterKey;
    public String tag;
    public String level;
    public String order;
    public String sourceRef;
    public int contentType;
    public int pageStatus;
    public Object textLinkInfo;

    public BookDetail() {
    }

    public BookDetail(String chapterId, String chapterTitle, String content, String extraInfo) {
        this.chapterId = chapterId;
        this.chapterTitle = chapterTitle;
        this.content = content;
        this.extraInfo = extraInfo;
        this.cid = chapterId;
        this.title = chapterTitle;
        // The reader's chapter load writes the text it gets back under this name (ChapterLoadTask).
        this.token = content;
    }

    public BookDetail(String chapterId, String chapterTitle, String content, String extraInfo, int chapterIndex, String version) {
        this(chapterId, chapterTitle, content, extraInfo);
        this.chapterIndex = chapterIndex;
        this.index = chapterIndex;
        this.version = version;
    }

    public BookDetail(String chapterId, String chapterTitle, String content, String extraInfo, int status, int bookStatus) {
        this(chapterId, chapterTitle, content, extraInfo);
        this.statusCode = status;
        this.bookStatus = bookStatus;
    }

    public void setInfo(app.reader.manager.ChapterInfo info) {
        this.info = info;
        this.chapterInfo = info;
    }

    /** A coupon offered with the chapter's price. */
    public static class Coupon {
        public String id;
    }
}
