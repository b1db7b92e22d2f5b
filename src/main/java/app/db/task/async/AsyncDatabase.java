/*
 * Base for database front ends that pairs a task executor with an SQLiteOpenHelper, both fixed at
 * construction so subclasses can run work on them.
 */
package app.db.task.async;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.Executor;

import app.browser.bridge.AppEnv;

public abstract class AsyncDatabase {

    public final Executor executor;
    public final SQLiteOpenHelper helper;
    private static final boolean DEBUG = AppEnv.isDebug;
    private static final String TAG = AsyncDatabase.class
            .getSimpleName();

    /**
     * The Context argument is accepted but not stored.
     */
    public AsyncDatabase(Context app, Executor executor,
                         SQLiteOpenHelper helper) {

        this.executor = executor;
        this.helper = helper;
    }

}
