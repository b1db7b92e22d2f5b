package app.reader.manager;

/**
 * The data service the reader's load tasks hand their requests to (catalog, chapter, book file,
 * last page); each call carries the id of the waiting operation, which the answer completes.
 */
public interface CatalogWriter {
    void onLoadOrganizedCatalog(long pageId, BookInfo book, BookChapters chapters);

    void onLoadBookFile(long pageId, BookInfo book);

    void onLoadOrganizedChapter(long pageId, BookInfo book, BookChapters chapters, BookDetail chapter, boolean last);

    void onLoadChapterSource(long pageId, BookInfo book, BookChapters chapters, BookDetail chapter);

    void onLoadLastChapter(long pageId, BookInfo book, BookChapters chapters);

    void setLastPageId(long pageId);

    void onReadOver(long pageId, BookInfo book);
}
