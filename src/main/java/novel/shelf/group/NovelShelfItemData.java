package novel.shelf.group;

/**
 * One cell of the bookshelf: a book (type 0), a group (type 1) or the shelf ad (type 2).
 */
public class NovelShelfItemData {

    public static final int TYPE_BOOK = 0;
    public static final int TYPE_GROUP = 1;
    public static final int TYPE_AD = 2;

    public int type;
    public long downloadTime;
    public long lastReadTime;
    public boolean isNew;
    public int bookType;
    public int readType;
    public long expireTime;
    public String tagText;
    /** Whether the cell is ticked on the shelf edit pages. */
    public boolean checked;

    public int getType() {
        return type;
    }

    /** The adapter's view type of this cell. */
    public int getItemType() {
        return getType();
    }
}
