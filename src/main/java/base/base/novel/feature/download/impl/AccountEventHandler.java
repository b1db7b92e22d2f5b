package base.base.novel.feature.download.impl;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import app.bridge.TypedBridgeHandler;
import base.base.novel.feature.ui.AccountEvent;

/**
 * An account change while the download list is open: the list takes the sign-in (prices and
 * bought chapters follow the account).
 */
public class AccountEventHandler implements TypedBridgeHandler<AccountEvent> {
    public final NovelDownloadListActivity activity;

    public AccountEventHandler(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AccountEvent event) {
        if (event != null && !activity.isFinishing()) {
            activity.onLoggedIn();
        }
    }
}
