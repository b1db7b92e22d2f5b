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

    public void onResult(Object result) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
