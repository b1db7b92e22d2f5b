package app.reader.manager;

/**
 * One alternative source of a chapter, as the change-source menu lists it: the chapter's address
 * at the source, the source's name, its extra data (JSON), and the cover and extra text shown.
 */
public class ChapterEntry {
    public String src;
    public String name;
    public String extraInfo;
    public String coverUrl;
    public String extra;
    /** The id of the chapter this source entry is for. */
    public String cid;

    public ChapterEntry() {
    }

    public ChapterEntry(String src, String name, String extraInfo) {
        this.src = src;
        this.name = name;
        this.extraInfo = extraInfo;
    }
}
