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
     * CopyOnWriteArrayList lets listeners be added or removed during a dispatch. Each loop walks a
     * snapshot, so it never throws ConcurrentModificationException.
     */
    public List<ReaderListener> listeners;

    public AdStatisticsManager() {
        listeners = new CopyOnWriteArrayList<>();
        // ReadingTimeTracker is always registered first, so it gets every event before later
        // listeners.
        listeners.add(new ReadingTimeTracker());
    }

    public static AdStatisticsManager getInstance() {
        if (instance == null) {
            instance = new AdStatisticsManager();
        }
        return instance;
    }

    @Override
    public void onThemeChange(int theme) {
        // Null entries are skipped rather than stopping the dispatch.
        for (ReaderListener listener : listeners) {
            if (listener != null) {
                listener.onThemeChange(theme);
            }
        }
        ReaderLog.debug("MainIxleTiaLifecycleDispatcher", "onThemeChange:" + theme);
    }

    @Override
    public void onTurnPage(int oldPageIndex, int oldChapterIndex, int newPageIndex, int newChapterIndex) {
        for (ReaderListener listener : listeners) {
            if (listener != null) {
                listener.onTurnPage(oldPageIndex, oldChapterIndex, newPageIndex, newChapterIndex);
            }
        }
        ReaderLog.debug("MainIxleTiaLifecycleDispatcher", "onTurnPage, oldPageIndex" + oldPageIndex + "oldChapterIndex:" + oldChapterIndex
                + "newPageIndex:" + newPageIndex  + "newChapterIndex:" + newChapterIndex);
    }

    @Override
    public void onActivityStart(Context context) {
        for (ReaderListener listener : listeners) {
            if (listener != null) {
                listener.onActivityStart(context);
            }
        }
        ReaderLog.debug("MainIxleTiaLifecycleDispatcher", "onActivityStart");
    }

    @Override
    public void onAdViewShowChange(String viewName, View view, boolean isShown) {
        for (ReaderListener listener : listeners) {
            if (listener != null) {
                listener.onAdViewShowChange(viewName, view, isShown);
            }
        }
        ReaderLog.debug("MainIxleTiaLifecycleDispatcher", "onAdViewShowChange:" + viewName + "-" + isShown);
    }

    @Override
    public void onActivityDestroy(Context context) {
        for (ReaderListener listener : listeners) {
            if (listener != null) {
                listener.onActivityDestroy(context);
            }
        }
        ReaderLog.debug("MainIxleTiaLifecycleDispatcher", "onActivityDestroy");
    }

    @Override
    public void onActivityPause(Context context) {
        for (ReaderListener listener : listeners) {
            if (listener != null) {
                listener.onActivityPause(context);
            }
        }
        ReaderLog.debug("MainIxleTiaLifecycleDispatcher", "onActivityPause");
    }

    @Override
    public void onActivityCreate(Context context) {
        for (ReaderListener listener : listeners) {
            if (listener != null) {
                listener.onActivityCreate(context);
            }
        }
        ReaderLog.debug("MainIxleTiaLifecycleDispatcher", "onActivityCreate");
    }

    @Override
    public void onActivityResume(Context context) {
        for (ReaderListener listener : listeners) {
            if (listener != null) {
                listener.onActivityResume(context);
            }
        }
        ReaderLog.debug("MainIxleTiaLifecycleDispatcher", "onActivityResume");
    }

    @Override
    public void onActivityStop(Context context) {
        for (ReaderListener listener : listeners) {
            if (listener != null) {
                listener.onActivityStop(context);
            }
        }
        ReaderLog.debug("MainIxleTiaLifecycleDispatcher", "onActivityStop");
    }
}
