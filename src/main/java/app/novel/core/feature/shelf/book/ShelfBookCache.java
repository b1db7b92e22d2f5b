package app.novel.core.feature.shelf.book;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import app.core.AppContext;

/**
 * The book updates the user has already seen, kept across runs: one key per book and update
 * time (AdSettings.buildNovelKey(gid, updateTime)), written when the updated book is opened.
 */
public final class ShelfBookCache {
    private static volatile ShelfBookCache instance;

    public final SharedPreferences prefs;

    private ShelfBookCache(Context context) {
        prefs = context.getSharedPreferences("novel_shelf_book_cache", Context.MODE_PRIVATE);
    }

    public static ShelfBookCache getInstance() {
        if (instance == null) {
            synchronized (ShelfBookCache.class) {
                if (instance == null) {
                    instance = new ShelfBookCache(AppContext.getApplication());
                }
            }
        }
        return instance;
    }

    /** The seen keys, each with the time it was written. */
    public Map<String, ?> getMap() {
        return prefs.getAll();
    }

    /** Records a seen update. */
    public void write(String key) {
        prefs.edit().putLong(key, System.currentTimeMillis()).apply();
    }
}
