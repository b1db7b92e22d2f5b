/*
 * Hides the reader view's error page if ErrorPageLoadTask has created it; before the first error
 * there is no page, so nothing happens.
 */
package app.ixletia.adapter;

import android.view.View;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

public class HideErrorViewTask implements Runnable {
    public final IxleTiaView view;

    public HideErrorViewTask(IxleTiaView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (IxleTiaView.getPageSettingsView(view) != null) {
            IxleTiaView.getPageSettingsView(view).setVisibility(View.GONE);
        }
    }
}
