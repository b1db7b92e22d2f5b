/*
 * Records when the novel bookshelf was last refreshed, as a wall-clock millisecond timestamp in
 * the app's default shared preferences. One lazily created instance is shared, and creating it is
 * what opens the preferences, so getInstance must run before saveRefreshTime.
 */
package app.novel.detail;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.browser.bridge.AppEnv;

/**
 * Helper class to save the last refresh time of novel bookshelf.
 */
public final class BookshelfRefreshPrefs {
    public static SharedPreferences.Editor sEditor;
    public static volatile BookshelfRefreshPrefs sInstance = null;
    public static String sRefreshTimeKey;
    public static SharedPreferences sSp;

    static {
        boolean debug = AppEnv.isDebug;
        sRefreshTimeKey = "key_refresh_novel_bookshelf_time";
    }

    public Context mAppContext;

    public BookshelfRefreshPrefs(Context context) {
        // Keeping the application context instead of the caller's means the long-lived instance
        // never holds on to an Activity.
        mAppContext = context.getApplicationContext();
        sSp = PreferenceManager.getDefaultSharedPreferences(mAppContext);
    }

    /**
     * Double-checked locking on the volatile field. Only the first caller's context is used, and
     * later contexts are ignored.
     */
    public static BookshelfRefreshPrefs getInstance(Context context) {
        if (sInstance == null) {
            synchronized (BookshelfRefreshPrefs.class) {
                if (sInstance == null) {
                    sInstance = new BookshelfRefreshPrefs(context);
                }
            }
        }
        return sInstance;
    }

    public void saveRefreshTime() {
        long currtime = System.currentTimeMillis();
        sEditor = sSp.edit();
        sEditor.putLong(sRefreshTimeKey, currtime);
        // apply() updates the in-memory preferences at once and writes to disk asynchronously,
        // without reporting a failure.
        sEditor.apply();
    }
}
