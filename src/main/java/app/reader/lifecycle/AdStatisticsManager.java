/*
 * Fans each reader lifecycle callback out to every registered ReaderListener and then writes a
 * debug line, so listeners run before the log entry. The list starts with one ReadingTimeTracker,
 * added in the constructor, and getInstance returns a lazily created shared dispatcher. The list
 * is a CopyOnWriteArrayList, so each loop walks a snapshot: listeners added or removed during a
 * callback don't affect the current pass and raise no ConcurrentModificationException.
 */
package app.reader.lifecycle;

import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.reader.state.ReaderListener;
import app.reader.stats.ReaderLog;

/**
 * 小说阅读器生命周期管理
 */
public class AdStatisticsManager implements ReaderListener {

    public static AdStatisticsManager instance;
    /**
     * Public and mutable; entries may be null, and every forwarding loop skips them.
     */
    public List<ReaderListener> listeners;

    public AdStatisticsManager() {
        listeners = new CopyOnWriteArrayList<>();
        listeners.add(new ReadingTimeTracker());
    }

    /**
     * Creates the dispatcher on the first call without locking; later calls return the same
     * object.
     */
    public static AdStatisticsManager getInstance() {
        if (instance == null) {
            instance = new AdStatisticsManager();
        }
        return instance;
    }

    @Override
    public void onPageChanged(int theme) {
        // Every callback has the same shape: forward in list order, then log under the
        // MainIxleTiaLifecycleDispatcher tag.
        for (ReaderListener listener : listeners) {
            if (listener != null) {
                listener.onPageChanged(theme);
            }
        }
        ReaderLog.debug("MainIxleTiaLifecycleDispatcher", "onThemeChange:" + theme);
    }

    @Override
    public void onLayoutChanged(int oldPageIndex, int oldChapterIndex, int newPageIndex, int newChapterIndex) {
        for (ReaderListener listener : listeners) {
            if (listener != null) {
                listener.onLayoutChanged(oldPageIndex, oldChapterIndex, newPageIndex, newChapterIndex);
            }
        }
        ReaderLog.debug("MainIxleTiaLifecycleDispatcher", "onTurnPage, oldPageIndex" + oldPageIndex + "oldChapterIndex:" + oldChapterIndex
                + "newPageIndex:" + newPageIndex  + "newChapterIndex:" + newChapterIndex);
    }

    @Override
    public void onReaderAttached(Context context) {
        for (ReaderListener listener : listeners) {
            if (listener != null) {
                listener.onReaderAttached(context);
            }
        }
        ReaderLog.debug("MainIxleTiaLifecycleDispatcher", "onActivityStart");
    }

    @Override
    public void onViewShown(String viewName, View view, boolean isShown) {
        for (ReaderListener listener : listeners) {
            if (listener != null) {
                listener.onViewShown(viewName, view, isShown);
            }
        }
        ReaderLog.debug("MainIxleTiaLifecycleDispatcher", "onAdViewShowChange:" + viewName + "-" + isShown);
    }

    @Override
    public void onReaderDestroyed(Context context) {
        for (ReaderListener listener : listeners) {
            if (listener != null) {
                listener.onReaderDestroyed(context);
            }
        }
        ReaderLog.debug("MainIxleTiaLifecycleDispatcher", "onActivityDestroy");
    }

    @Override
    public void onReaderPaused(Context context) {
        for (ReaderListener listener : listeners) {
            if (listener != null) {
                listener.onReaderPaused(context);
            }
        }
        ReaderLog.debug("MainIxleTiaLifecycleDispatcher", "onActivityPause");
    }

    @Override
    public void onReaderCreated(Context context) {
        for (ReaderListener listener : listeners) {
            if (listener != null) {
                listener.onReaderCreated(context);
            }
        }
        ReaderLog.debug("MainIxleTiaLifecycleDispatcher", "onActivityCreate");
    }

    @Override
    public void onReaderResumed(Context context) {
        for (ReaderListener listener : listeners) {
            if (listener != null) {
                listener.onReaderResumed(context);
            }
        }
        ReaderLog.debug("MainIxleTiaLifecycleDispatcher", "onActivityResume");
    }

    @Override
    public void onReaderStopped(Context context) {
        for (ReaderListener listener : listeners) {
            if (listener != null) {
                listener.onReaderStopped(context);
            }
        }
        ReaderLog.debug("MainIxleTiaLifecycleDispatcher", "onActivityStop");
    }
}
