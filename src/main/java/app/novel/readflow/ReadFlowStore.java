package app.novel.readflow;

import android.content.Context;
import android.content.SharedPreferences;

import app.browser.bridge.AppEnv;

/**
 * Reading time not yet reported to the server, kept in preferences: reading sessions add to it,
 * sync sends it (readtimesync) and a confirmed sync clears it.
 */
public class ReadFlowStore {
    private static final String PREFS = "novel_read_flow";
    private static final String KEY_PENDING = "pending_read_time";
    private static final String KEY_BOOK = "last_book_id";
    private static final String KEY_SENT = "sent_read_time";
    private static final String KEY_FLOW_ACTIVE = "flow_active";
    private static final String KEY_FLOW_STATE = "flow_state";

    private static ReadFlowStore instance;

    public static synchronized ReadFlowStore getInstance() {
        if (instance == null) {
            instance = new ReadFlowStore();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return AppEnv.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Adds seconds read in the given book to the time not yet reported. */
    public synchronized void insertReadTime(long seconds, long bookId) {
        if (seconds <= 0) {
            return;
        }
        SharedPreferences sp = prefs();
        sp.edit().putLong(KEY_PENDING, sp.getLong(KEY_PENDING, 0L) + seconds)
                .putLong(KEY_BOOK, bookId).apply();
    }

    /** Adds a session total and reports it at once (a reading task was reached). */
    public void saveReadFlow(long seconds, long bookId) {
        insertReadTime(seconds, bookId);
        sync(true, 0);
    }

    public synchronized void saveFlowState(boolean active, int state) {
        prefs().edit().putBoolean(KEY_FLOW_ACTIVE, active).putInt(KEY_FLOW_STATE, state).apply();
    }

    public synchronized long getPendingReadTime() {
        return prefs().getLong(KEY_PENDING, 0L);
    }

    /** Reports the time not yet reported; nothing is sent when there is none. */
    public void sync(boolean force, int reason) {
        long pending;
        synchronized (this) {
            pending = getPendingReadTime();
            if (pending <= 0) {
                return;
            }
            prefs().edit().putLong(KEY_SENT, pending).apply();
        }
        ReadFlowManager.getInstance().requestReadTimeSync(pending);
    }

    /** The server took the last report: the time sent is no longer pending. */
    public synchronized void refresh() {
        SharedPreferences sp = prefs();
        long sent = sp.getLong(KEY_SENT, 0L);
        long left = Math.max(0L, sp.getLong(KEY_PENDING, 0L) - sent);
        sp.edit().putLong(KEY_PENDING, left).putLong(KEY_SENT, 0L).apply();
    }
}
