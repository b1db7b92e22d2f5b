/*
 * Passes a page range to the activity's page listener as a Runnable, so the call can be posted.
 * The listener is fetched at run time, and the call is skipped when it is null. The constructor
 * takes pageStart before pageEnd.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;

public class ShowPageTask implements Runnable {
    public final IxleTiaActivity activity;
    public final int pageEnd;
    public final int pageStart;

    public ShowPageTask(IxleTiaActivity activity, int pageStart, int pageEnd) {
        this.activity = activity;
        this.pageStart = pageStart;
        this.pageEnd = pageEnd;
    }

    @Override
    public void run() {
        if (IxleTiaActivity.getPageListener(this.activity) != null) {
            IxleTiaActivity.getPageListener(this.activity).onPageRangeChanged(this.pageStart, this.pageEnd);
        }
    }
}
