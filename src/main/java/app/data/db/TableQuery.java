/*
 * Opens a cursor over all rows of a named table through openHelper's readable database, returning
 * null for an empty name or an SQLException; the caller closes the cursor.
 */
package app.data.db;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

public class TableQuery {
    public SQLiteOpenHelper openHelper;

    public final Cursor queryTable(final String tableName) {
        if (TextUtils.isEmpty(tableName)) {
            return null;
        }
        try {
            Cursor cursor = this.openHelper.getReadableDatabase().rawQuery("select * from " + tableName, null);

            return cursor;
        } catch (SQLException e) {
            return null;
        }
    }
}
