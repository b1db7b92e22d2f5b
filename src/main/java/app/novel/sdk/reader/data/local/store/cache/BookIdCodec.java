package app.novel.sdk.reader.data.local.store.cache;

import java.util.HashMap;

import app.shelf.model.BookPages;

/**
 * The comment pages last fetched for each chapter, by chapter id.
 */
public final class BookIdCodec {
    /** Created on first use by the comments request; a later reply for a chapter replaces it. */
    public static HashMap<String, BookPages> pagesCache;

    private BookIdCodec() {
    }

    /** The cached pages of a chapter, or null when none were fetched. */
    public static BookPages getBookPages(String chapterId) {
        HashMap<String, BookPages> cache = pagesCache;
        return cache != null ? cache.get(chapterId) : null;
    }
}
