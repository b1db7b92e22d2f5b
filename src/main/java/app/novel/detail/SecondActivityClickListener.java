/*
 * Retries loading the second-level activity on click by handing its current intent back to the
 * activity's static handleIntent.
 */
package app.novel.detail;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;

/**
 * 二级页面重试
 */
public class SecondActivityClickListener implements View.OnClickListener {
    public final DiscoveryNovelSecondActivity activity;

    @Override
    public void onClick(View v) {
        DiscoveryNovelSecondActivity.handleIntent(activity, activity.getIntent());
    }

    public SecondActivityClickListener(DiscoveryNovelSecondActivity activity) {
        this.activity = activity;
    }
}
