/*
 * On a click, passes the novel detail activity's current intent back into its static handleIntent,
 * repeating the processing done for that intent.
 */
package app.novel.detail;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

public class DetailIntentClickListener implements View.OnClickListener {
    public final DiscoveryNovelDetailActivity activity;

    public DetailIntentClickListener(DiscoveryNovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DiscoveryNovelDetailActivity activity = this.activity;
        DiscoveryNovelDetailActivity.handleIntent(activity, activity.getIntent());
    }
}
