/*
 * Toast click action that closes open toasts, opens url by a route chosen from its scheme and the
 * toast message, and then reports a click stat. Every field is fixed at construction.
 */
package novel.sdk.lib.biz.shelf.task;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import java.util.Map;

import novel.shelf.guide.NovelHelper;
import novel.ad.util.NovelUiUtils;
import app.toast.ToastAction;
import app.toast.ToastDismisser;
import app.toast.Toaster;
import app.browser.bridge.AppEnv;

public final class LinkAction implements ToastAction {

    public final String statSource;

    public final String url;

    public final String statType;

    public final String message;

    public final Map extMap;
    public final String statPage;
    public final String statValue;
    public final String statExt;

    public LinkAction(String url, String message, String statType, String statPage, String statSource, String statValue, String statExt, Map extMap) {
        this.url = url;
        this.message = message;
        this.statType = statType;
        this.statPage = statPage;
        this.statSource = statSource;
        this.statValue = statValue;
        this.statExt = statExt;
        this.extMap = extMap;
    }

    @Override // app.toast.ToastAction
    public void onAction() {
        // Toasts are closed first, even when url turns out to be empty and nothing opens.
        Toaster.cancel();
        ToastDismisser.dismissAll();
        if (TextUtils.isEmpty(this.url)) {
            return;
        }
        if (!this.url.startsWith("http://") && !this.url.startsWith("https://")) {
            if (TextUtils.equals(this.message, "已成功加入书架")) {
                NovelHomeActivity.launch(AppEnv.getAppContext(), "reader", NovelHomeActivity.TabType.BOOKSHELF);
            } else {
                NovelUiUtils.openUrl(this.url);
            }
        } else {
            NovelUiUtils.openObnoVik(this.url);
        }
        // The stat is sent after navigation, and only when both url and statType are non-empty.
        if (!TextUtils.isEmpty(this.statType)) {
            NovelHelper.reportStatWithExt(this.statType, "click", this.statPage, this.statSource, this.statValue, this.statExt, this.extMap);
        }
    }
}
