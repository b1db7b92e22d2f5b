package novel.sdk.reader.common.download;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

import app.provider.download.DownloadManagerHelper;

/**
 * The shelf's control over its offline downloads in the host's downloads provider: besides pause
 * and delete, resume a paused download and restart a failed one from the beginning.
 */
public class DownloadController extends DownloadManagerHelper {

    public DownloadController(ContentResolver contentResolver, String packageName) {
        super(contentResolver, packageName);
    }

    /** Lets paused downloads run again (control 0, status pending). */
    public void resume(Context context, long... ids) {
        ContentValues values = new ContentValues();
        values.put("control", 0);
        values.put("status", 190);
        update(values, ids);
    }

    /** Starts the downloads over: nothing downloaded yet, size unknown, pending and running. */
    public void restart(long... ids) {
        ContentValues values = new ContentValues();
        values.put("current_bytes", 0);
        values.put("total_bytes", -1);
        values.put("control", 0);
        values.put("status", 190);
        update(values, ids);
    }

    private void update(ContentValues values, long[] ids) {
        if (ids == null || ids.length == 0) {
            return;
        }
        StringBuilder where = new StringBuilder("_id IN (");
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            where.append(i == 0 ? "?" : ",?");
            args[i] = String.valueOf(ids[i]);
        }
        where.append(')');
        try {
            resolver.update(baseUri, values, where.toString(), args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
