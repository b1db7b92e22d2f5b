/*
 * Reacts to a menu entry on the detail page. Action type 9 prepares sharing and then shares with a
 * script from the host's scheme handler. Other types, including 0 for a null info, do nothing, and
 * the method always returns false.
 */
package app.novel.detail;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import app.zenbezo.SchemeCallback;
import app.action.ActionInfo;
import app.browser.bridge.AppEnv;
import app.ui.MenuEntry;
import app.novel.bridge.NovelSchemeHandler;

public class DetailActionHandler implements SchemeCallback {
    public final DiscoveryNovelDetailActivity activity;

    public boolean onAction(View actionButtonView, MenuEntry event) {
        ActionInfo info = event.info;
        int actionType = info != null ? info.type : 0;
        if (9 == actionType) {
            activity.prepareShare();
            DiscoveryNovelDetailActivity detail = activity;
            WebViewHost host = AppEnv.createHost().host;
            // The host is cast to NovelSchemeHandler, so a non-null host of another type throws. A
            // null host shares with a null script.
            String script = host != null ? ((NovelSchemeHandler)host).getShareScript() : null;
            detail.share(script);
        }
        return false;
    }

    public DetailActionHandler(DiscoveryNovelDetailActivity detail) {
        this.activity = detail;
    }
}
