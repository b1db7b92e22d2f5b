package app.shelf.model;

/**
 * The book a listen (read-aloud) request names when it is opened from the shelf or a page: its
 * id, name, author, cover and update time, and where the request came from.
 */
public class ReadEventParams {
    public String bookId;
    public String fromTag;
    public String name;
    public String author;
    public String cover;
    public String updateTime;

    public String getBookId() {
        return bookId;
    }

    /** Where the request came from. */
    public String getSerial() {
        return fromTag;
    }

    public String getBookName() {
        return name;
    }

    /** The book's cover address. */
    public String getUrl() {
        return cover;
    }

    public String getAuthor() {
        return author;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
