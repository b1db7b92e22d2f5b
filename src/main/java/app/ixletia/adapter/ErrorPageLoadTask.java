/*
 * Shows the error page for one page index on the reader view, and does nothing while the list
 * adapter is paused. It then makes the page visible, reloads it for the index and installs a fresh
 * ErrorRetryHandler.
 */
package app.ixletia.adapter;

import android.view.View;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

import app.reader.menu.ErrorPageView;

public class ErrorPageLoadTask implements Runnable {
    public final IxleTiaView view;
    public final int pageIndex;

    public ErrorPageLoadTask(IxleTiaView view, int pageIndex) {
        this.view = view;
        this.pageIndex = pageIndex;
    }

    @Override
    public void run() {
        if (IxleTiaView.getRecAdapter(view) != null && IxleTiaView.getRecAdapter(view).paused) {
            return;
        }
        // The ErrorPageView is created once, with the current TTS state, and added to the view;
        // later runs reuse it.
        if (IxleTiaView.getPageSettingsView(view) == null) {
            boolean isTtsPlaying = IxleTiaView.isTtsPlaying(view);
            IxleTiaView.setErrorPageView(view, new ErrorPageView(view.getContext(), isTtsPlaying));
            view.addView(IxleTiaView.getPageSettingsView(view));
        }

        IxleTiaView.getPageSettingsView(view).setVisibility(View.VISIBLE);
        IxleTiaView.getPageSettingsView(view).reloadView(this.pageIndex);
        IxleTiaView.getPageSettingsView(view).setOnErrorRetryListener(new ErrorRetryHandler(this));
    }
}
