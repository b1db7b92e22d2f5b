package app.novel.command.page;

import android.app.Activity;
import android.text.TextUtils;

import app.novel.core.base.web.client.BaseWebViewClient;
import app.novel.core.base.web.client.view.ActivityController;

public abstract class CommandWebClient extends BaseWebViewClient {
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
