/*
 * Runnable that, when run, hands its held activity to IxleTiaActivity.runPendingRefresh and keeps
 * no other state.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;

public class ActivityUpdateTask implements Runnable {
    public final IxleTiaActivity activity;

    public ActivityUpdateTask(IxleTiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        IxleTiaActivity.runPendingRefresh(activity);
    }
}
