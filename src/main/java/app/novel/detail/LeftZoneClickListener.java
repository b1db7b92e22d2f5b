/*
 * Handles clicks on the action bar's left zone. It reaches the home activity through the
 * initializer that registered it and uses the same Edge check as the second-view listener, but
 * with finish and navigateBack swapped between the branches.
 */
package app.novel.detail;

import android.view.View;

import app.core.Edge;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

public class LeftZoneClickListener implements View.OnClickListener {
    public final HomeActionBarInitializer owner;

    @Override
    public void onClick(View v) {
        if (Edge.TOP == Edge.TOP) {
            owner.homeActivity.finish();
        } else {
            NovelHomeActivity.navigateBack(owner.homeActivity);
        }
    }

    public LeftZoneClickListener(HomeActionBarInitializer initializer) {
        owner = initializer;
    }
}
