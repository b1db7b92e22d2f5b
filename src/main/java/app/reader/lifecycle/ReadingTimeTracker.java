/*
 * Registered by AdStatisticsManager, it times reading between resume and pause with
 * SystemClock.uptimeMillis, which excludes deep sleep, adds whole seconds to
 * ReaderModel.readSeconds and logs the raw duration. A page statistic is sent on each chapter
 * change, and ShowLogTask is scheduled 300 ms after the reader attaches.
 */
package app.reader.lifecycle;


import app.reader.novel.core.menu.BookInfoHelper;
import android.content.Context;
import android.os.SystemClock;

import org.geometerplus.fbreader.book.Book;

import app.data.model.TaskRegistry;
import app.reader.manager.ChapterExtra;
import app.reader.control.EventDispatcher;
import app.reader.control.ReaderEvent;
import app.reader.control.ReaderEventListener;
import reader.bookrepository.ReaderBookRepository;
import app.reader.ixletia.executor.MainThreadExecutor;
import app.reader.state.AbstractReaderListener;
import app.reader.model.ChapterInfo;

public final class ReadingTimeTracker extends AbstractReaderListener {

    public long endTime;
    public long startTime;

    public ReadingTimeTracker() {}

    @Override
    public void onLayoutChanged(int oldPageIndex, int oldChapterIndex, int newPageIndex, int newChapterIndex) {
        // Only chapter changes are reported; page turns inside a chapter send nothing, and a
        // missing source or chapter becomes an empty string.
        if (oldChapterIndex != newChapterIndex) {
            ReaderBookRepository repository = ReaderBookRepository.getInstance();
            ChapterExtra extraInfo = repository.chapterExtra;
            String from = extraInfo != null ? extraInfo.source : "";

            ChapterInfo chapter = BookInfoHelper.getChapterByIndex(newChapterIndex);
            String cuid = chapter != null ? chapter.chapterId : "";

            String ext = "zhuanma";
            TaskRegistry.statReaderPage("856", "online", "free_chapter", ext, from, cuid, null);
        }
    }

    @Override
    public void onReaderPaused(Context context) {
        endTime = SystemClock.uptimeMillis();

        // Example: resume at 10000 ms and pause at 12500 ms give 2500 ms; integer division adds 2
        // seconds and drops the remaining 500 ms.
        long duration = endTime - startTime;
        // startTime stays 0 until the first resume, so a pause before any resume adds nothing,
        // though the raw difference is still logged.
        if (startTime > 0L) {
            app.reader.textview.ReaderModel.readSeconds += duration / 1000L;
        }
        String durationText = duration + "ms";

        EventDispatcher dispatcher = EventDispatcher.sInstance;
        ReaderEventListener eventListener = dispatcher.listener;
        if (eventListener != null) {
            eventListener.logEvent(
                    ReaderEvent.EVENT_LOG_READING_TIME,
                    durationText,
                    String.valueOf(1));
        }
    }

    @Override
    public void onReaderResumed(Context context) {
        startTime = SystemClock.uptimeMillis();
        Book book = ReaderBookRepository.getInstance().book;

        EventDispatcher dispatcher = EventDispatcher.sInstance;
        ReaderEventListener eventListener = dispatcher.listener;

        // The read type is sent as text, empty when no book is loaded.
        String typeValue = book != null ? String.valueOf(book.getReadType()) : "";

        if (eventListener != null) {
            eventListener.logEvent(
                    ReaderEvent.UBC_EVENT_START_READING,
                    typeValue,
                    "");
        }
    }

    @Override
    public void onReaderAttached(Context context) {
        // Delays the show statistic by 300 ms on the main executor.
        ShowLogTask task = new ShowLogTask(this);
        long delayed = 300L;
        MainThreadExecutor.schedule(task, delayed);
    }
}
