/*
 * Reports the URL of the personal novel page's browser controller, or null when there is no
 * controller.
 */
package app.novel.detail;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelPersonalActivity;

import app.browser.page.PageInfo;
import app.webview.browser.view.ActivityController;

public class PersonalPageInfo extends PageInfo {
    public final DiscoveryNovelPersonalActivity activity;

    public PersonalPageInfo(DiscoveryNovelPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getPageUrl() {
        // The delegate is dereferenced directly, so this call expects it to exist.
        ActivityController lgActivityDelegate = DiscoveryNovelPersonalActivity.delegate(this.activity).getController();
        if (lgActivityDelegate != null) {
            return lgActivityDelegate.getUrl();
        }
        return null;
    }
}
