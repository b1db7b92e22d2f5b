package novel.shelf.group;

import android.app.Activity;

/**
 * Told when a shelf-group change has been written; the group page that asked for it is then
 * closed, as the group it showed no longer stands as it was.
 */
public class ResultListener {
    public final Activity activity;

    public ResultListener(Activity activity) {
        this.activity = activity;
    }

    /** Runs on the database's worker thread: the groups are read again; the page closes on the main thread. */
    public void onResult(Object result) {
        ShelfGroupOwner.getInstance().clearCache();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }
                }
            });
        }
    }
}
