/*
 * Reports the URL shown by the novel detail activity's browser controller, or null when that
 * controller cannot be reached.
 */
package app.novel.detail;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import app.browser.page.PageInfo;
import app.webview.browser.view.ActivityController;

public class DetailPageInfo extends PageInfo {
    public final DiscoveryNovelDetailActivity activity;

    public DetailPageInfo(DiscoveryNovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getPageUrl() {
        // Both the value from i and its controller may be null, and either case returns null
        // instead of throwing.
        if (DiscoveryNovelDetailActivity.i(this.activity) == null) {
            return null;
        }
        ActivityController lgActivityDelegate = DiscoveryNovelDetailActivity.i(this.activity).getController();
        if (lgActivityDelegate != null) {
            return lgActivityDelegate.getUrl();
        }
        return null;
    }
}
