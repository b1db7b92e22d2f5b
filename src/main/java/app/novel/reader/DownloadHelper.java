/*
 * Holds process-wide download state and the thread pool that runs one NovelDownloadTask per
 * request. getInstance builds a single instance, and its constructor creates the static queue and
 * executor, so it must run before startDownload is used. The static activeGids list, guarded by
 * lock, lets each task skip a gid that another task is already working on. Tasks publish their
 * chapter diff into directoryMap and diffMap, keyed by gid. sendToDownloadChannel passes a
 * prepared set of values to the host bridge as plain-story data.
 */
package app.novel.reader;

import android.content.ContentValues;
import android.content.Context;

import app.browser.bridge.AppEnv;
import app.browser.bridge.ObnoVikBridge;
import app.novel.bridge.NovelSchemeHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DownloadHelper {
    /**
     * Gids with a running task; NovelDownloadTask reads and changes it only inside synchronized
     * (lock).
     */
    public static List<Long> activeGids = new ArrayList<>();
    public static final boolean DEBUG;
    public static HashMap<Long, NovelDiffInfo> diffMap;
    public static HashMap<Long, NovelDiffInfo> directoryMap;
    public static BlockingQueue<Runnable> blockingQueue;
    public static DownloadHelper instance;
    public static Object lock;
    public Context appContext;
    public static ThreadPoolExecutor executor;
    public static final String TAG;

    public static boolean isDebug() {
        return DEBUG;
    }

    /**
     * Sends the values and url to the host with mime type text/plain-story and a length of 0;
     * nothing is sent when the bridge has no host.
     */
    public void sendToDownloadChannel(String channelId, String downloadUrl, String title, ContentValues values) {
        ObnoVikBridge envBridge = AppEnv.createHost();
        Context appContext = AppEnv.getAppContext();
        if (envBridge.host != null) {
            ((NovelSchemeHandler) envBridge.host).onDataCopied(appContext, values, channelId, "", "", downloadUrl, "text/plain-story", 0L);
        }

    }

    public DownloadHelper(Context context) {
        this.appContext = context.getApplicationContext();
        // Each constructor call replaces the static queue and executor, so they belong to
        // whichever instance was created last.
        blockingQueue = new LinkedBlockingQueue<>();
        // With a core size of 0 and an unbounded queue, ThreadPoolExecutor queues every task and
        // starts a worker only when none exists, so tasks run one after another on a single thread
        // that ends after 60 idle seconds.
        executor = new ThreadPoolExecutor(0, 5, 60L, TimeUnit.SECONDS, blockingQueue);
    }

    /**
     * Uses the application context of the first caller; the context passed by later callers is
     * ignored.
     */
    public static DownloadHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper(context);
                }
            }
        }

        return instance;
    }

    public void startDownload(ContentValues values) {
        NovelDownloadTask task = new NovelDownloadTask(this.appContext, values);
        executor.execute(task);
    }

    static {
        TAG = "\u141d.\u141d.\u037a.\u1d4e.y";
        // Read once when the class loads, so later changes to AppEnv.isDebug are not seen.
        DEBUG = AppEnv.isDebug;
        new ArrayList<>();
        lock = new Object();
        directoryMap = new HashMap<>();
        diffMap = new HashMap<>();
    }
}
