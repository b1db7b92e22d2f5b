/*
 * Dialog click handler that finishes the stored activity unless pageType is "reader".
 */
package app.novel.reader;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Closes the activity unless the dialog was shown from the reader.
 */
public final class FinishClickListener implements DialogInterface.OnClickListener {
    public final String pageType;
    public final Activity activity;

    public FinishClickListener(String pageType, Activity activity) {
        this.pageType = pageType;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // TextUtils.equals accepts null, so a null pageType also finishes the activity; which
        // button was clicked is not checked.
        boolean isReader = TextUtils.equals(pageType,
                "reader");
        if (isReader) {
            return;
        }
        activity.finish();
    }
}
