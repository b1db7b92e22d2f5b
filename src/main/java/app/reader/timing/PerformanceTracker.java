package app.reader.timing;



import app.reader.model.ChapterCache;
import app.reader.novel.core.menu.BookInfoHelper;
import android.os.Handler;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;

import app.reader.action.BookReaderBridge;
import app.reader.page.PageItem;
import app.reader.textview.ReaderModel;
import app.reader.control.ReaderEvent;
import app.reader.state.ReaderHost;
import app.util.text.builder.TextBuilder;

/**
 * Holds static performance-reporting state and helpers shared by the reader. ChapterJumpTask
 * writes pendingChapter, and reportChapterLoaded reports the load time once when that chapter
 * loads, then resets pendingChapter to -1. Reports are posted to the UI thread through the reader
 * from BookInfoHelper.getReader. When that reader is null, the report is silently skipped.
 */
public abstract class PerformanceTracker {
    /**
     * A value of -1 means no start time, and reportChapterLoaded then reports nothing.
     */
    public static long chapterStartTime = -1;
    /**
     * Not read or written by any method in this class.
     */
    public static boolean pageReported = false;
    public static int pendingChapter = -1;
    public static boolean startReported = false;

    /**
     * Returns an empty string when the bridge has no book; a null ReaderHost.instance is not
     * checked here.
     */
    public static String currentChapterId() {
        Book book = ((BookReaderBridge) ReaderHost.instance).book;
        return book != null ? book.getChapterId() : "";
    }

    public static String currentNovelId() {
        Book book = ((BookReaderBridge) ReaderHost.instance).book;
        return book != null ? book.getNovelId() : "";
    }

    /**
     * Does nothing when there is no bridge or no primary view; otherwise it schedules a status
     * check for the current page.
     */
    public static void reportPageReady() {
        BookReaderBridge bookReaderBridge = (BookReaderBridge) ReaderHost.instance;
        if (bookReaderBridge != null) {
            ReaderModel readerModel = (ReaderModel) bookReaderBridge.primaryView;
            if (readerModel != null) {
                reportPageStatusDelayed(readerModel.getCurrentPage());
            }
        }
    }

    public static void reportPageStatusDelayed(PageItem pageItem) {
        BookReaderBridge bookReaderBridge = (BookReaderBridge) ReaderHost.instance;
        ChapterCache bookModels = bookReaderBridge.getBookModel();
        // Posted on the main looper with a 2000 ms delay, so the page status is sampled two
        // seconds later, not now.
        new Handler(bookReaderBridge.appContext.getMainLooper()).postDelayed(new PageStatusLogger(pageItem, bookModels), 2000);
    }

    public static void reportChapterLoaded(int chapter) {
        // Reports only for the chapter recorded as pending. For example, with a start of 1000 ms,
        // a current time of 1350 ms and a matching chapter, the value sent is "350".
        if (chapterStartTime >= 0 && pendingChapter >= 0 && chapter == pendingChapter) {
            long elapsed = System.currentTimeMillis() - chapterStartTime;
            ReaderEvent readerEvent = ReaderEvent.EVENT_READER_PERFORMANCE_LOAD_CHAPTER;
            String value = TextBuilder.concat(elapsed, "");
            FBReader reader = BookInfoHelper.getReader();
            if (reader != null) {
                reader.runOnUi(new PerformanceEventTask(readerEvent, value, "", ""));
            }
            // Cleared even when no reader was available, so each pending chapter is reported at
            // most once.
            pendingChapter = -1;
        }
    }

    public static void reportReaderStart(String detailOne, String detailTwo) {
        // One-shot: after the first call startReported stays true, even if no reader was found to
        // send the report.
        if (!startReported) {
            ReaderEvent readerEvent = ReaderEvent.EVENT_READER_PERFORMANCE_START_READER;
            StringBuilder sb = new StringBuilder();
            // The value is the current wall-clock time in milliseconds as a string, not an elapsed
            // time.
            sb.append(System.currentTimeMillis());
            sb.append("");
            FBReader reader = BookInfoHelper.getReader();
            if (reader != null) {
                reader.runOnUi(new PerformanceEventTask(readerEvent, sb.toString(), detailOne, detailTwo));
            }
            startReported = true;
        }
    }

    public static void reportEvent(String key, String value) {
        FBReader reader = BookInfoHelper.getReader();
        if (reader != null) {
            reader.runOnUi(new PerformanceStatusTask(key, value));
        }
    }
}
