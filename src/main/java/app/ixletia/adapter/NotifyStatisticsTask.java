/*
 * When run, passes the activity's reader page to AdStatisticsManager.reportPage. The page is read
 * at run time, not when the task is created.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;

import app.reader.lifecycle.AdStatisticsManager;

public class NotifyStatisticsTask implements Runnable {

    public final IxleTiaActivity activity;

    public NotifyStatisticsTask(IxleTiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdStatisticsManager.getInstance().reportPage(this.activity.getReaderPage());
    }
}
