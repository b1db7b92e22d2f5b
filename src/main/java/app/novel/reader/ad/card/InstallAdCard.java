/*
 * Install ad card that only reports. Its show stat is sent from the base constructor through
 * onAdDismissed, and onAdShown sends a button click stat. The other click callbacks do nothing.
 */
package app.novel.reader.ad.card;

import novel.shelf.guide.NovelHelper;
import novel.ad.track.ActionTracker;
import novel.sdk.app.stat.ad.model.AdClickArea;
import novel.sdk.app.stat.ad.model.AdEntrance;

public class InstallAdCard extends AdCardBase {

    @Override // novel.ad.banner.view.AdBannerView.BannerListener
    public void onAdShown() {
        AdClickArea adClickArea = AdClickArea.BUTTON;
        // Picks code 1214 on a novel page and 1220 otherwise, the same rule as the show report.
        NovelHelper.reportAdStat(this.mStatType, "click", "install", this.mIsNovelPage ? "1214" : "1220", null, null, null);
        ActionTracker.reportClick(AdEntrance.NOVELDETAIL, adClickArea, this.mReportParam);
    }

    /**
     * Uses the full base constructor with only the report param, so mDetailUrl, both monitor lists
     * and mSlotKey are null and mSlotIndex is 0. The ActionTracker calls carry that report param.
     */
    public InstallAdCard(boolean z, String str) {
        super(z, null, str, null, null, 0, null);
    }

    @Override // novel.ad.banner.view.AdBannerView.BannerListener
    public void onNameClick() {
    }

    @Override // novel.ad.banner.view.AdBannerView.BannerListener
    public void onDescClick() {
    }

    @Override // novel.ad.banner.view.AdBannerView.BannerListener
    public void onDownloadClick() {
    }

    @Override // novel.ad.banner.view.AdBannerView.BannerListener
    public void onRootClick() {
    }

    @Override // novel.ad.banner.view.AdBannerView.BannerListener
    public void onAdDismissed() {
        NovelHelper.reportAdStat(this.mStatType, "show", "install", this.mIsNovelPage ? "1214" : "1220", null, null, null);
        ActionTracker.reportShow(AdEntrance.NOVELDETAIL, AdClickArea.IMAGE, this.mReportParam);
    }

    @Override // novel.ad.banner.view.AdBannerView.BannerListener
    public void onPicClick() {
    }
}
