package app.reader.manager;

/**
 * One catalog line: chapter id, title and extra info, with the fields the chapter list keeps for it.
 */
public class CatalogEntry {
    public String id;
    public String name;
    public String extraInfo;
    public String title;
    public String subtitle;
    public String note;
    public String lockReason;
    /** Source url of the chapter. */
    public String tag;
    public String version;
    /** Chapter token. */
    public String level;
    /** Chapter data path. */
    public String order;
    /** Cipher key. */
    public String flag;
    public String sourceUrl;
    public String source;
    public String dataPath;
    public String free;
    public String freeFlag;
    public String publicStatus;
    public String lastReadId;
    public int index;
    public int state;
    public int status;
    public long timestamp;
    public app.reader.manager.ChapterInfo info;
    public app.reader.manager.ChapterInfo chapterInfo;
    public ContentInfo contentInfo;

    public CatalogEntry(String id, String name, String extraInfo) {
        this.id = id;
        this.name = name;
        this.title = name;
        this.extraInfo = extraInfo;
    }

    public CatalogEntry(String source, String title, String id, int state) {
        this(id, title, "");
        this.source = source;
        this.state = state;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
