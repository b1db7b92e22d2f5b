package app.provider.download;

import android.content.ContentResolver;
import android.content.Context;

import app.zenbezo.SchemeCallback;

/**
 * Every operation here has an empty body: the calls do nothing and the count is always 0.
 */
public class DownloadManagerHelper implements SchemeCallback {
    public DownloadManagerHelper(ContentResolver contentResolver, String str) {
    }

    public void remove(Context context, long... jArr) {
    }

    public void pause(final long... jArr) {
    }

    public void delete(final long... jArr) {
    }

    public int queryCount(final long... jArr) {
        return 0;
    }
}
