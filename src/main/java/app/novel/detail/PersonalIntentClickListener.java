/*
 * On a click, passes the personal novel activity's current intent back into its static
 * handleIntent, repeating the processing done for that intent.
 */
package app.novel.detail;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelPersonalActivity;

public class PersonalIntentClickListener implements View.OnClickListener {
    public final DiscoveryNovelPersonalActivity activity;

    public PersonalIntentClickListener(DiscoveryNovelPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DiscoveryNovelPersonalActivity activity = this.activity;
        DiscoveryNovelPersonalActivity.handleIntent(activity, activity.getIntent());
    }
}
