/*
 * Operating banner card that opens a fixed link. Image, name, description and root clicks open
 * mLinkUrl and log a click stat. The base constructor's call to onAdDismissed logs the show stat
 * with the same operating banner labels.
 */
package app.novel.reader.ad.card;

import novel.shelf.guide.NovelHelper;
import novel.ad.util.NovelUiUtils;

public class BannerAd extends AdCardBase {
    public String mLinkUrl;

    /**
     * mLinkUrl is assigned only after super returns, so the show report made inside the base
     * constructor runs without it.
     */
    public BannerAd(boolean z, String str) {
        super(z);
        this.mLinkUrl = str;
    }

    @Override // novel.ad.banner.view.AdBannerView.BannerListener
    public void onAdShown() {
    }

    @Override // novel.ad.banner.view.AdBannerView.BannerListener
    public void onNameClick() {
        openLink();
    }

    @Override // novel.ad.banner.view.AdBannerView.BannerListener
    public void onDescClick() {
        openLink();
    }

    @Override // novel.ad.banner.view.AdBannerView.BannerListener
    public void onDownloadClick() {
    }

    @Override // novel.ad.banner.view.AdBannerView.BannerListener
    public void onRootClick() {
        openLink();
    }

    @Override // novel.ad.banner.view.AdBannerView.BannerListener
    public void onAdDismissed() {
        NovelHelper.reportBookCpidStat(this.mStatType, "show", "readpage", "operating", "banner", this.mAdId, this.mAdName, this.mAdExtra);
    }

    @Override // novel.ad.banner.view.AdBannerView.BannerListener
    public void onPicClick() {
        openLink();
    }

    /**
     * Opens the link first, then reports the click under mStatType with the book id, name and
     * extra.
     */
    public final void openLink() {
        NovelUiUtils.openUrl(this.mLinkUrl);
        NovelHelper.reportBookCpidStat(this.mStatType, "click", "readpage", "operating", "banner", this.mAdId, this.mAdName, this.mAdExtra);
    }
}
