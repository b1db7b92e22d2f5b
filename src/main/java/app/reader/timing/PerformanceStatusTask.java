package app.reader.timing;

import app.reader.control.EventDispatcher;
import app.reader.control.ReaderEvent;
import app.reader.control.ReaderEventListener;

/**
 * Sends one key/value status under EVENT_READER_PERFORMANCE_READER_STATUS, adding the novel and
 * chapter ids read at run time. The event is dropped when no listener is set.
 */
public final class PerformanceStatusTask implements Runnable {
    public final String key;
    public final String value;

    public void run() {
        ReaderEventListener eventListener = EventDispatcher.sInstance.listener;
        if (eventListener != null) {
            eventListener.logEvent(ReaderEvent.EVENT_READER_PERFORMANCE_READER_STATUS, this.key, this.value, PerformanceTracker.currentNovelId(), PerformanceTracker.currentChapterId());
        }
    }

    public PerformanceStatusTask(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
