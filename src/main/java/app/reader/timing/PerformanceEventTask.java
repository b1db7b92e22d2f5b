/*
 * Holds one performance event with its value and two detail strings, to be run on the UI thread
 * through runOnUi. Novel and chapter ids are read when run executes, not when the task is built.
 * If the dispatcher has no listener, the event is dropped.
 */
package app.reader.timing;

import app.reader.control.EventDispatcher;
import app.reader.control.ReaderEvent;
import app.reader.control.ReaderEventListener;

public final class PerformanceEventTask implements Runnable {
    /**
     * Passed through unchanged as the last two logEvent arguments; PerformanceTracker passes empty
     * strings for chapter-load events.
     */
    public final String detailOne;
    public final String detailTwo;
    public final ReaderEvent event;
    public final String reportValue;

    public void run() {
        ReaderEventListener eventListener = EventDispatcher.sInstance.listener;
        if (eventListener != null) {
            eventListener.logEvent(this.event, this.reportValue, PerformanceTracker.currentNovelId(), PerformanceTracker.currentChapterId(), this.detailOne, this.detailTwo);
        }
    }

    public PerformanceEventTask(ReaderEvent readerEvent, String reportValue, String detailOne, String detailTwo) {
        this.event = readerEvent;
        this.reportValue = reportValue;
        this.detailOne = detailOne;
        this.detailTwo = detailTwo;
    }
}
