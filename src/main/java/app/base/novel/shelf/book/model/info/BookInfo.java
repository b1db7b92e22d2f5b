package app.base.novel.shelf.book.model.info;

/**
 * A book as the reader's open command takes it: the fields NovelHelper.openReader puts into the
 * openReader scheme's param.
 */
public class BookInfo {
    public String author;
    public String image;
    public String slog;
    public String bookName;
    public String cid;
    public String free;
    public String gid;
    public String updateTime;
}
