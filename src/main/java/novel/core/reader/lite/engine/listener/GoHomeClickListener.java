/*
 * Hands a tap on the lite reader's home button to the reader activity's go-home step.
 */
package novel.core.reader.lite.engine.listener;

import android.view.View;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;

/**
 * The lite reader's "back to the bookstore home" button.
 */
public class GoHomeClickListener implements View.OnClickListener {
    public final IxleTiaActivity activity;

    public GoHomeClickListener(IxleTiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The listener keeps no state but the activity, and all of the work is done in the
        // activity's handler.
        IxleTiaActivity.accessOnGoHome(activity);
    }
}
