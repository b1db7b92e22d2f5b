/*
 * Fans reader lifecycle and page events out to a list of ReaderListener instances through a lazily
 * created shared instance. The constructor seeds the list with a ReaderLifecycleCallbacks, so each
 * dispatch reaches that listener unless it is taken out of the public list. Each callback passes
 * the same arguments to every non-null listener in list order, then writes a debug log line.
 */
package reader.data.pirated;

import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.reader.state.ReaderListener;
import app.novel.detail.NovelLog;

public class AdViewRegistry implements ReaderListener {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed registry
     * to other threads.
     */
    public static volatile AdViewRegistry instance;
    /**
     * The copy-on-write list lets listeners be added or removed during a dispatch; each loop
     * iterates the snapshot taken when it started.
     */
    public List<ReaderListener> listeners = new CopyOnWriteArrayList<>();

    public static AdViewRegistry getInstance() {
        // The first check avoids locking once the instance exists; the second check, inside the
        // lock, stops two threads that both passed the first check from each creating one.
        if (instance == null) {
            synchronized (AdViewRegistry.class) {
                if (instance == null) {
                    instance = new AdViewRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is public, so registries other than the shared one can be created, each with
     * its own list and its own ReaderLifecycleCallbacks.
     */
    public AdViewRegistry() {
        ReaderLifecycleCallbacks callbacks = new ReaderLifecycleCallbacks();
        listeners.add(callbacks);
    }

    @Override
    public void onPageChanged(int chapter) {
        for (ReaderListener lifecycle : listeners) {
            // Null entries are skipped because the list accepts null.
            if (lifecycle != null) {
                lifecycle.onPageChanged(chapter);
            }
        }
        NovelLog.logDebugWithTag("MainIxleTiaLifecycleDispatcher", "onThemeChange:" + chapter);
    }

    @Override
    public void onLayoutChanged(int oldPageIndex, int oldChapterIndex, int newPageIndex, int newChapterIndex) {
        for (ReaderListener lifecycle : listeners) {
            if (lifecycle != null) {
                lifecycle.onLayoutChanged(oldPageIndex, oldChapterIndex, newPageIndex, newChapterIndex);
            }
        }
        NovelLog.logDebugWithTag("MainIxleTiaLifecycleDispatcher", "onTurnPage, oldPageIndex" + oldPageIndex + "oldChapterIndex:" + oldChapterIndex +
                "newPageIndex:" + newPageIndex + "newChapterIndex:" + newChapterIndex);
    }

    @Override
    public void onReaderAttached(Context context) {
        for (ReaderListener lifecycle : listeners) {
            if (lifecycle != null) {
                lifecycle.onReaderAttached(context);
            }
        }
        NovelLog.logDebugWithTag("MainIxleTiaLifecycleDispatcher", "onActivityStart");
    }

    @Override
    public void onViewShown(String pageTag, View targetView, boolean isShow) {
        for (ReaderListener lifecycle : listeners) {
            if (lifecycle != null) {
                lifecycle.onViewShown(pageTag, targetView, isShow);
            }
        }
        NovelLog.logDebugWithTag("MainIxleTiaLifecycleDispatcher", "onAdViewShowChange:" + pageTag + "-" + isShow);
    }

    @Override
    public void onReaderResumed(Context context) {
        for (ReaderListener lifecycle : listeners) {
            if (lifecycle != null) {
                lifecycle.onReaderResumed(context);
            }
        }
        NovelLog.logDebugWithTag("MainIxleTiaLifecycleDispatcher", "onActivityDestroy");
    }

    @Override
    public void onReaderPaused(Context context) {
        for (ReaderListener lifecycle : listeners) {
            if (lifecycle != null) {
                lifecycle.onReaderPaused(context);
            }
        }
        NovelLog.logDebugWithTag("MainIxleTiaLifecycleDispatcher", "onActivityPause");
    }

    @Override
    public void onReaderStopped(Context context) {
        for (ReaderListener lifecycle : listeners) {
            if (lifecycle != null) {
                lifecycle.onReaderStopped(context);
            }
        }
        NovelLog.logDebugWithTag("MainIxleTiaLifecycleDispatcher", "onActivityCreate");
    }

    @Override
    public void onReaderDestroyed(Context context) {
        for (ReaderListener lifecycle : listeners) {
            if (lifecycle != null) {
                lifecycle.onReaderDestroyed(context);
            }
        }
        NovelLog.logDebugWithTag("MainIxleTiaLifecycleDispatcher", "onActivityResume");
    }

    @Override
    public void onReaderCreated(Context context) {
        for (ReaderListener lifecycle : listeners) {
            if (lifecycle != null) {
                lifecycle.onReaderCreated(context);
            }
        }
        NovelLog.logDebugWithTag("MainIxleTiaLifecycleDispatcher", "onActivityStop");
    }
}
