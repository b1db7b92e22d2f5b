/*
 * Sets up the novel home screen's action bar when run. It shows the left zones, applies style 0
 * and divider setting 0, and lets the activity build its own action bar views. It then attaches
 * the click listeners for the left zone and the second left view. Both listeners receive this
 * initializer and reach the home activity through it.
 */
package app.novel.detail;

import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.ui.BdActionBar;

import novel.reader.core.app.actionbar.ActionBarWrapper;
import app.core.Edge;

public class HomeActionBarInitializer implements Runnable {
    public final NovelHomeActivity homeActivity;

    @Override
    public void run() {
        BdActionBar bar = NovelHomeActivity.getActionBarHolder(homeActivity).actionBar;
        if (bar != null) {
            bar.setLeftZonesVisibility(View.VISIBLE);
        }
        NovelHomeActivity.getActionBarHolder(homeActivity).setActionBarStyle(0);
        if (Edge.TOP == Edge.TOP) {
            NovelHomeActivity.getActionBarHolder(homeActivity).setDividerVisibility(0);
        }
        NovelHomeActivity.initActionBarViews(homeActivity);
        ActionBarWrapper holder = NovelHomeActivity.getActionBarHolder(homeActivity);
        LeftZoneClickListener leftHandler = new LeftZoneClickListener(this);
        // The action bar is read again after initActionBarViews, and each listener is attached
        // only when the action bar is not null.
        BdActionBar bar1 = holder.actionBar;
        if (bar1 != null) {
            bar1.setLeftZoneOnClickListener(leftHandler);
        }
        holder = NovelHomeActivity.getActionBarHolder(homeActivity);
        LeftSecondClickListener secondHandler = new LeftSecondClickListener(this);
        bar1 = holder.actionBar;
        if (bar1 != null) {
            bar1.setLeftSecondViewClickListener(secondHandler);
        }
    }

    public HomeActionBarInitializer(NovelHomeActivity activity) {
        homeActivity = activity;
    }
}
