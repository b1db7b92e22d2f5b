package app.reader.manager;

import ad.data.bean.AdInfo;

/**
 * Extra data the server sends with a chapter: content provider id, source, text and the ad to insert.
 */
public class ChapterExtra {
    public String cpid;
    public String source;
    public String content;
    public AdInfo adInfo;
    /** Where in the chapter the ad page goes. */
    public AdPlace catalog;

    public static class AdPlace {
        public int pageIndex;
    }
}
