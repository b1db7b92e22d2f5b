/*
 * Runnable that renders the banner view into the banner's adBitmap and, when the interstitial ad
 * renders into the page, combines it with the interstitial bitmap for the current chapter.
 */
package app.novel.reader.ad;

import app.reader.novel.core.menu.BookInfoHelper;

public class BannerBitmapRefresher implements Runnable {

  public final BannerAdManager banner;

  public BannerBitmapRefresher(BannerAdManager banner) { this.banner = banner; }

  @Override
  public void run() {
    banner.adBitmap = banner.renderToBitmap(banner.adBitmap, banner.adView);

    if (AdController.getInstance().shouldRenderIntoPage()) {
      BannerAdManager.drawAdOnBitmap(AdController.getInstance().getAdBitmap(), banner.adBitmap,
                   BookInfoHelper.getCurrentChapter());
    }
  }
}
