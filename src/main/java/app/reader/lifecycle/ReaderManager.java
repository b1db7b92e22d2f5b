/*
 * Splits a chapter into page items and caches the lists by chapter index. loadChapterPages answers
 * from pageCache when it can, otherwise it schedules a ChapterPageBuilder, which calls
 * collectChapterPages; that checks book state and the start position, and paginateChapter lays
 * pages out one after another until the text ends. Cached lists stay until clearCache.
 * canRenderPage separately checks whether the current view can provide a chapter task for a page.
 */
package app.reader.lifecycle;


import app.reader.model.ChapterCache;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import reader.bookrepository.ReaderBookRepository;
import app.reader.ixletia.executor.MainThreadExecutor;
import app.ixletia.adapter.FunctionTimer;
import app.reader.state.ReaderHost;
import app.reader.stats.ReaderLog;
import app.reader.action.BookReaderBridge;
import app.reader.model.ChapterTask;
import app.reader.model.LoadState;
import app.reader.page.ChapterContent;
import app.reader.page.PageItem;
import app.reader.page.PageItemType;
import app.reader.textview.ReaderModel;
import app.reader.textview.ReaderProgress;
import app.reader.view.PageRenderer;
public class ReaderManager {
    public static ReaderManager instance;

    /**
     * Chapter index to its page list; created lazily in loadChapterPages and filled only by
     * ChapterPageBuilder with non-empty lists.
     */
    public ConcurrentHashMap<Integer, List<PageItem>> pageCache;

    public int renderMode = 1;

    public void loadChapterPages(PageRenderer chapter, int chapterIndex, ChapterLoadCallback callback) {

        FunctionTimer.logFunctionStart("buildChapterTextPages");

        ReaderLog.debug("TextRenderEngine", "buildChapterTextPages:" + chapterIndex);

        // 章缓存
        List<PageItem> list = null;
        boolean hasIndex = pageCache != null;
        if (hasIndex) {
            list = pageCache.get(chapterIndex);
        } else {
            pageCache = new ConcurrentHashMap<>();
        }

        // A cached list is returned at once, but only when a callback exists; with a null callback
        // the chapter is rebuilt and cached again.
        if (list != null && callback != null) {
            ReaderLog.debug("TextRenderEngine", "match chapter pages cache, chapterindex:" + chapterIndex);
            callback.onSuccess(list);
            return;
        }

        if (pageCache == null) {
            pageCache = new ConcurrentHashMap<>();
        }

        // On a miss the build goes to MainThreadExecutor with zero delay, and the callback comes
        // from ChapterPageBuilder.
        ChapterPageBuilder builder = new ChapterPageBuilder(this, chapter, chapterIndex, callback);
        long delay = 0;
        MainThreadExecutor.schedule(builder, delay);
    }

    /**
     * Returns null if any argument is null, otherwise a list holding at least the filled buffer
     * page.
     */
    public final List<PageItem> paginateChapter(PageRenderer page, ReaderModel model, int chapterIndex, PageItem buffer, ChapterContent position) {
        if (model == null || page == null || buffer == null || position == null) {
            return null;
        }

        model.attachRenderer(page);
        List<PageItem> pages = new ArrayList<>();

        // The first page starts at position; each later page starts at the previous page's end
        // cursor, so pages are contiguous, and the loop stops once a page's end cursor reaches the
        // text end.
        buffer.startCursor.setContent(position);
        model.buildLines(buffer);
        model.layoutPage(buffer, buffer.startCursor, buffer.endCursor);
        ChapterCache bookModelList = ReaderBookRepository.getInstance().modelList;
        if (!buffer.startCursor.isEmpty() && bookModelList != null) {
            // itemId is the cache key for the page's start position; it stays unset when the start
            // cursor is empty or no chapter cache exists.
            buffer.itemId = bookModelList.getKeyForPosition(buffer.chapterIndex, buffer.startCursor);
        }

        buffer.state = PageItemType.Ready;

        pages.add(buffer);

        PageItem current = buffer;

        while (!current.endCursor.isTextEnd()) {
            PageItem next = new PageItem();
            next.chapterIndex = chapterIndex;
            next.startCursor.setContent(current.endCursor);

            model.buildLines(next);
            model.layoutPage(next, next.startCursor, next.endCursor);
            if (!current.startCursor.isEmpty() && bookModelList != null) {
                next.itemId = bookModelList.getKeyForPosition(chapterIndex, next.startCursor);
            }

            next.state = PageItemType.Ready;

            pages.add(next);
            current = next;
        }

        return pages;
    }

    /**
     * True when the current view yields a chapter task for the page; a page with an empty end
     * cursor gets a placeholder task with index -1 and key joinKey(0, 0, 0), so it passes too.
     */
    public boolean canRenderPage(PageRenderer page, PageItem pageItem) {
        boolean canFlip = false;
        try {
            BookReaderBridge readerApp = (BookReaderBridge) ReaderHost.instance;
            if (readerApp == null) {
                return false;
            }

            ReaderProgress progress = readerApp.currentView;
            if (progress == null) {
                return false;
            }

            if (pageItem == null) {
                return false;
            }

            ChapterTask task = progress.getChapterTask(page, pageItem);
            if (task == null && pageItem.endCursor.isEmpty()) {
                String key = ChapterCache.joinKey(0, 0, 0);
                task = new ChapterTask(null, -1, key);
            }

            if (task != null) {
                canFlip = true;
            }
        } catch (Exception e) {
            System.gc();
        } catch (OutOfMemoryError e2) {
            System.gc();
        }

        return canFlip;
    }

    /**
     * Each failed check logs a reason and returns null, as does any exception; ChapterPageBuilder
     * treats null as an error.
     */
    public final List<PageItem> collectChapterPages(PageRenderer page, int chapterIndex) {
        try {
            if (chapterIndex < 0) {
                ReaderLog.debug("TextRenderEngine", "currentChapterIndex is invalid");
                return null;
            }

            BookReaderBridge bridge = (BookReaderBridge) ReaderHost.instance;
            if (bridge == null) {
                ReaderLog.debug("TextRenderEngine", "fbReaderApp is invalid");
                return null;
            }

            ChapterCache bookModelList = ReaderBookRepository.getInstance().modelList;
            if (bookModelList == null || bookModelList.models.size() == 0) {
                ReaderLog.debug("TextRenderEngine", "chapter content is empty");
                return null;
            }

            LoadState chapterState = bookModelList.getStyleAt(chapterIndex);
            // Only FAILED_NETWORK_DATA_ERROR stops the build; other load states go on to the start
            // position lookup.
            if (chapterState == LoadState.FAILED_NETWORK_DATA_ERROR) {
                ReaderLog.debug("TextRenderEngine", "ChapterState is error");
                return null;
            }

            String key = ChapterCache.joinKey(0, 0, 0);
            ChapterContent chapterContent = bookModelList.getPosition(chapterIndex, key);
            if (chapterContent == null) {
                ReaderLog.debug("TextRenderEngine", "currentPageStartCursor is null");
                return null;
            }

            PageItem dest = new PageItem();
            dest.chapterIndex = chapterIndex;

            ReaderModel model = bridge.getCurrentView();
            List<PageItem> pages = paginateChapter(page, model, chapterIndex, dest, chapterContent);
            return pages;
        } catch (Exception e) {
            ReaderLog.error("TextRenderEngine", e.getMessage());
        }

        return null;
    }

    public static ReaderManager getInstance() {
        if (instance == null) {
            instance = new ReaderManager();
        }
        return instance;
    }

    /**
     * Clearing makes the next load of each chapter rebuild its pages.
     */
    public void clearCache() {
        if (pageCache != null) {
            pageCache.clear();
        }
    }
}
