/*
 * Back button for the personal novel page: it steps back in the embedded web history when it can
 * and otherwise finishes the activity.
 */
package app.novel.detail;

import android.view.View;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelPersonalActivity;

public class PersonalBackClickListener implements View.OnClickListener {
    public final DiscoveryNovelPersonalActivity activity;

    public PersonalBackClickListener(DiscoveryNovelPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (DiscoveryNovelPersonalActivity.delegate(this.activity) != null) {
            BdSailorWebView webView = DiscoveryNovelPersonalActivity.delegate(this.activity).getController().webView;
            // Going back requires a delegate, a web view that is null or whose a() returns false,
            // and controller history to return to. Any other case falls through to finish().
            if ((webView == null || !webView.a()) && DiscoveryNovelPersonalActivity.delegate(this.activity).getController().canGoBack()) {
                DiscoveryNovelPersonalActivity.delegate(this.activity).goBack();
                return;
            }
        }
        this.activity.finish();
    }
}
