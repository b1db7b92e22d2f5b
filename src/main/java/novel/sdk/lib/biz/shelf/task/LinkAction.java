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

    public LinkAction(String str, String str2, String str3, String str4, String str5, String str6, String str7, Map map) {
        this.url = str;
        this.message = str2;
        this.statType = str3;
        this.statPage = str4;
        this.statSource = str5;
        this.statValue = str6;
        this.statExt = str7;
        this.extMap = map;
    }

    @Override // app.toast.ToastAction
    public void onAction() {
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
        if (!TextUtils.isEmpty(this.statType)) {
            NovelHelper.reportStatWithExt(this.statType, "click", this.statPage, this.statSource, this.statValue, this.statExt, this.extMap);
        }
    }
}
