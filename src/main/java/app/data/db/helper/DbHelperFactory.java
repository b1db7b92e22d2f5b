package app.data.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.ExecutorService;

/**
 * Opens a database file of the app by name and version so its tables can be read; nothing is
 * created or upgraded in it (a missing file opens empty).
 */
public final class DbHelperFactory {

    private DbHelperFactory() {
    }

    /** The executor is the one the caller reads the database on; the helper itself uses none. */
    public static SQLiteOpenHelper create(Context context, String name, int version, ExecutorService executor) {
        return new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }
}
