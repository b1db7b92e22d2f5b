/*
 * Detail ad card with a second scheme URL as a fallback. Clicks try mSchemeUrl, then
 * mAltSchemeUrl, then the landing page, and always end in the inherited click report.
 */
package app.novel.reader.ad.card;

import android.text.TextUtils;

import java.util.List;

import novel.sdk.app.stat.ad.model.AdClickArea;
import novel.ad.util.NovelUiUtils;
import app.browser.bridge.AppEnv;


public class SchemeAdCard extends DetailAdCard {
    /**
     * No constructor argument sets this field, so it stays null unless assigned from outside. The
     * fallback is skipped while it is empty.
     */
    public String mAltSchemeUrl;

    @Override // app.novel.reader.ad.card.DetailAdCard
    public void handleClickAction(AdClickArea adClickArea) {
        if (!TextUtils.isEmpty(this.mSchemeUrl)) {
            AppEnv.createHost().openUrl(AppEnv.getAppContext(), this.mSchemeUrl);
        } else if (!TextUtils.isEmpty(this.mAltSchemeUrl)) {
            AppEnv.createHost().openUrl(AppEnv.getAppContext(), this.mAltSchemeUrl);
        } else if (!TextUtils.isEmpty(this.mPackageName)) {
            NovelUiUtils.openAdLandingPage(this.mPackageName, this.mDownloadUrl, this.mDownloadName, this.mReportParam);
        }
        reportDetailClick(adClickArea);
    }

    /**
     * Passes every argument to DetailAdCard in the same order.
     */
    public SchemeAdCard(boolean isNovelPage, String detailUrl, String schemeUrl, String packageName, String reportParam, String downloadUrl, String downloadName, List<String> viewMonitor, List<String> clickMonitor, int slotIndex, String slotKey) {
        super(isNovelPage, detailUrl, schemeUrl, packageName, reportParam, downloadUrl, downloadName, viewMonitor, clickMonitor, slotIndex, slotKey);
    }
}
