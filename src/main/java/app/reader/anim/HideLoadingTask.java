/*
 * Runnable that, when the widget has a failed-page view, hides its retry, action and sub-region
 * buttons and then takes its container out of layout with GONE.
 */
package app.reader.anim;

import android.view.View;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.menu.FailedPageView;

public class HideLoadingTask implements Runnable {
    public final ZLAndroidWidget widget;

    public HideLoadingTask(ZLAndroidWidget widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        // A widget without a failed-page view makes this task a no-op.
        if (null != ZLAndroidWidget.failedPageViewOf(this.widget)) {
            FailedPageView failedPageView = ZLAndroidWidget.failedPageViewOf(this.widget);
            failedPageView.hideRetryButton();
            failedPageView.hideButtons();
            failedPageView.hideSubRegionButton();
            failedPageView.container.setVisibility(View.GONE);
        }
    }
}
