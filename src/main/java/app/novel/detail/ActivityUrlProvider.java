/*
 * Supplies the page URL of a second-level novel activity by asking its delegate's controller for
 * the URL it has loaded.
 */
package app.novel.detail;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;

import app.browser.page.PageInfo;
import app.webview.browser.view.ActivityController;

/**
 * 二级页面URL
 */
public class ActivityUrlProvider extends PageInfo {

	public final DiscoveryNovelSecondActivity activity;

	@Override
	public String getPageUrl() {
		ActivityController controller = DiscoveryNovelSecondActivity.delegate(activity).getController();
		// Returns null while the delegate has no controller, so callers must accept a missing URL.
		if (controller != null) {
			return controller.getUrl();
		}
		return null;
	}

    public ActivityUrlProvider(DiscoveryNovelSecondActivity activity) {
        this.activity = activity;
    }
}
