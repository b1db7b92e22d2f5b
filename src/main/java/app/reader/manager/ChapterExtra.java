package app.reader.manager;

/**
 * Extra data the server sends with a chapter: content provider id, source, text and the ad to insert.
 */
public class ChapterExtra {
    public String cpid;
    /** The chapter this extra belongs to. */
    public String chapterId;
    public String source;
    public String content;
    public AdInfo adInfo;
    /** Where in the chapter the ad page goes. */
    public AdPlace catalog;

    /** The operate banner shown over the lite reader: its picture and the scheme a tap opens. */
    public static class AdInfo {
        public String image;
        public String scheme;
    }

    public static class AdPlace {
        public int pageIndex;
    }
}
