/*
 * Collects catalog entries in a list and numbers each added entry by its position; the
 * constructors set the book id, the source and either the local flag or a version.
 */
package app.reader.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * A book's catalog: which book, where it comes from, and its entries in reading order.
 */
public class BookChapters {
    public String bookId;
    public boolean local;
    public String sourceUrl;
    public String url;
    public String version;
    public long catalogVersion;
    public boolean valid = true;
    public int chapterCount;
    public String lastCid;
    public String lastChapterId;
    public String extraInfo;
    public String lastExtraInfo;
    public final List<CatalogEntry> entries = new ArrayList<>();

    public BookChapters(String bookId, boolean local, String sourceUrl) {
        this.bookId = bookId;
        this.local = local;
        this.sourceUrl = sourceUrl;
        this.url = sourceUrl;
    }

    public BookChapters(String bookId, int version, String sourceUrl) {
        this(bookId, String.valueOf(version), sourceUrl);
    }

    public BookChapters(String bookId, String version, String sourceUrl) {
        // The version constructors leave local false.
        this(bookId, false, sourceUrl);
        this.version = version;
    }

    public void addEntry(CatalogEntry entry) {
        if (entry != null) {
            // A null entry is still stored and counted but gets no index; the directory load skips
            // null entries, so it then finds fewer chapters than getEntryCount and fails.
            entry.index = entries.size();
        }
        entries.add(entry);
    }

    public CatalogEntry getEntry(int index) {
        // An out-of-range index gives null, not an exception.
        return index >= 0 && index < entries.size() ? entries.get(index) : null;
    }

    public int getEntryCount() {
        return entries.size();
    }
}
