/*
 * Handles clicks on the action bar's second left view. It reaches the home activity through the
 * initializer that registered it and, depending on an Edge check, either calls
 * NovelHomeActivity.navigateBack or finishes the activity.
 */
package app.novel.detail;

import android.view.View;

import app.core.Edge;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

public class LeftSecondClickListener implements View.OnClickListener {
    public final HomeActionBarInitializer owner;

    @Override
    public void onClick(View v) {
        if (Edge.TOP == Edge.TOP) {
            NovelHomeActivity.navigateBack(owner.homeActivity);
        } else {
            owner.homeActivity.finish();
        }
    }

    public LeftSecondClickListener(HomeActionBarInitializer initializer) {
        owner = initializer;
    }
}
