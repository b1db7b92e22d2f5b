/*
 * Finishes one hypertext ad request started by HypertextAdManager.loadAd. Success and error both
 * remove the key from the manager's in-flight map, which lets a later loadAd for that key send a
 * fresh request. On success the response is cached unless adTypeNew is 2, and then showAd picks
 * either the click path or the show report.
 */
package ad.bookshelf.hypertext;

import android.text.TextUtils;

import ad.data.bean.AdResponse;
import novel.ad.util.NovelUiUtils;
import novel.util.AdListener;

/**
 * 请求广告结果回调
 */
public class AdLoadCallback implements AdListener {

  public final HypertextAdManager manager;
  public final String key;
  public final boolean showAd;

  public AdLoadCallback(HypertextAdManager manager, String key, boolean showAd) {
    this.manager = manager;
    this.key = key;
    this.showAd = showAd;
  }

  @Override
  public void onSuccess(Object success) {
    AdResponse adResponse = (AdResponse) success;
    HypertextAdManager.getLoadingRequests(manager).remove(key);//成功从list移除

    // A type-2 response is not cached, so the next loadAd for this key requests it again instead
    // of reusing it.
    if (adResponse.adTypeNew != 2) {
      manager.cachedAds.put(key, adResponse);
    }

    if (showAd) {
      manager.reportClick(adResponse);
      String deepLinkCmd = manager.getDeepLink(adResponse);
      String jumpUrl = manager.getImageUrl(adResponse);
      if (!TextUtils.isEmpty(deepLinkCmd)) {//深度链接优先
        NovelUiUtils.openUrl(deepLinkCmd);
      } else if (!TextUtils.isEmpty(jumpUrl)) {
        NovelUiUtils.openAdLandingPage(jumpUrl,
            manager.getSourceIcon(adResponse),
            manager.getSourceName(adResponse),
            manager.getTitle(adResponse));
      }
    } else {
      manager.reportShow(adResponse);
    }
  }

  @Override
  public void onError() {
    manager.loadingRequests.remove(key);
  }
}
