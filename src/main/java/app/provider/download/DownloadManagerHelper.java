/*
 * Runs update, delete and row-count queries through a ContentResolver against one provider URI
 * built from a package name. Every operation selects rows by a parameterised _id IN list that
 * whereIds and idArgs build together.
 */
package app.provider.download;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.zenbezo.SchemeCallback;

/**
 * Works on the host's downloads provider (content://&lt;package&gt;.downloads/my_downloads) by row id:
 * pause, delete and count. Without such a provider every call does nothing (count 0).
 */
public class DownloadManagerHelper implements SchemeCallback {
    public final ContentResolver resolver;
    public final Uri baseUri;

    public DownloadManagerHelper(ContentResolver contentResolver, String str) {
        this.resolver = contentResolver;
        this.baseUri = Uri.parse("content://" + str + ".downloads/my_downloads");
    }

    /** "_id IN (?,?,...)" for n ids; the ids go in as parameters. */
    private static String whereIds(int n) {
        // For n = 3 this yields _id IN (?,?,?); n must equal the length of the matching idArgs
        // array.
        StringBuilder sb = new StringBuilder("_id IN (");
        for (int i = 0; i < n; i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        return sb.append(')').toString();
    }

    private static String[] idArgs(long[] ids) {
        // Order is kept, so the i-th placeholder binds to ids[i].
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            args[i] = String.valueOf(ids[i]);
        }
        return args;
    }

    public void remove(Context context, long... jArr) {
        // The Context is ignored; this is a plain delete.
        delete(jArr);
    }

    /** Pauses the downloads (the provider's "control" column set to 1, paused by the app). */
    public void pause(final long... jArr) {
        // Returning early avoids building an empty IN list and calling the provider.
        if (jArr == null || jArr.length == 0) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("control", 1);
        try {
            // The updated-row count is dropped and failures are only printed, so callers cannot
            // tell whether anything was paused.
            resolver.update(baseUri, values, whereIds(jArr.length), idArgs(jArr));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void delete(final long... jArr) {
        if (jArr == null || jArr.length == 0) {
            return;
        }
        try {
            resolver.delete(baseUri, whereIds(jArr.length), idArgs(jArr));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int queryCount(final long... jArr) {
        if (jArr == null || jArr.length == 0) {
            return 0;
        }
        Cursor cursor = null;
        try {
            // Duplicate ids count once per matching row: ids {5, 5, 9} with only row 5 present
            // give 1.
            cursor = resolver.query(baseUri, new String[]{"_id"}, whereIds(jArr.length), idArgs(jArr), null);
            return cursor == null ? 0 : cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
