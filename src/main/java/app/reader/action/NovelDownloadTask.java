package app.reader.action;

import java.util.ArrayList;

/**
 * The sentences ChapterCacheStore cut one book's content into, in reading order.
 */
public class NovelDownloadTask {
    public final ChapterCacheStore store;
    public final ArrayList<String> sentences;

    public NovelDownloadTask(ChapterCacheStore store, ArrayList<String> sentences) {
        this.store = store;
        this.sentences = sentences;
    }
}
