/*
 * Runnable that requests a fresh banner ad view, then clears the pending refresh through
 * resetRefresh only if one was flagged.
 */
package app.novel.reader.ad;

/**
 * Runnable that refreshes the banner ad view.
 */
public class BannerRefreshTask implements Runnable {
  public final BannerAdManager banner;

  public BannerRefreshTask(BannerAdManager banner) { this.banner = banner; }

  @Override
  public void run() {
    banner.requestBannerAdView();
    if (banner.refreshPending) {
      banner.resetRefresh();
    }
  }
}
