/*
 * A web view client that, each time a page finishes loading, takes a mode-1 command from the
 * activity's intent and runs its data in the page as a javascript: URL. The parser removes the
 * extra once matched, so later loads find nothing.
 */
package app.novel.command.page;

import android.app.Activity;
import android.text.TextUtils;

import app.webview.browser.view.ActivityController;
import novelkit.core.base.platform.web.client.NovelWebViewClient;

public abstract class CommandWebClient extends NovelWebViewClient {
    public Activity activity;

    public CommandWebClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(ActivityController controller, String url) {
        super.onPageFinished(controller, url);
        String commandData = CommandParser.parseCommand(activity, 1);
        if (!TextUtils.isEmpty(commandData)) {
            controller.loadUrl("javascript:" + commandData);
        }
    }
}
