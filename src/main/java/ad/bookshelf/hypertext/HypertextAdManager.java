/*
 * Serves ads attached to hypertext words in the reader. loadAd uses the per-key cache when it
 * holds a response. Otherwise it sends one CommonAdRequest per key and records it in
 * loadingRequests until AdLoadCallback clears it and, on success, fills cachedAds. Whether the ad
 * comes from cache or network, showAd true reports a click and opens the deep link or landing
 * page, while false only reports a show. The getters pull the first AdInfo and its first
 * AdMaterialItem out of a response, returning null at any missing level. saveWordList forwards the
 * word list to the reader engine and stores it in preferences.
 */
package ad.bookshelf.hypertext;

import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import ad.data.bean.AdConfig;
import ad.data.bean.AdInfo;
import ad.data.bean.AdMaterialItem;
import ad.data.bean.AdResponse;
import novel.shelf.guide.NovelHelper;
import novel.ad.track.ActionTracker;
import novel.sdk.app.stat.ad.model.AdClickArea;
import novel.sdk.app.stat.ad.model.AdEntrance;
import app.browser.bridge.AppEnv;
import novel.sdk.app.report.AdReport;
import app.novel.request.CommonAdRequest;
import app.reader.manager.ReaderManager;
import app.shelf.prefs.PrefsStore;
import novel.ad.util.NovelUiUtils;
import novel.util.AdListener;
import novel.util.AdRequest;

/**
 * 超链接单词广告
 */
public class HypertextAdManager {
  /**
   * Set once under the class lock by getInstance; volatile so a thread passing the unsynchronized
   * first check sees a fully built instance.
   */
  public static volatile HypertextAdManager instance;

  /**
   * In-flight requests by word key. An entry lives from request start until AdLoadCallback's
   * success or error removes it, which blocks duplicate requests for the same key.
   */
  public HashMap<String, CommonAdRequest> loadingRequests;
  /**
   * Responses by word key, filled by AdLoadCallback; a hit here makes loadAd skip the network
   * entirely.
   */
  public HashMap<String, AdResponse> cachedAds;

  /**
   * Passed as the first argument of every CommonAdRequest that loadAd creates.
   */
  public String sourceId;

  public HypertextAdManager() {
    this.loadingRequests = new HashMap<>(6);
    this.cachedAds = new HashMap<>();
  }

  public static HypertextAdManager getInstance() {
    if (instance == null) {
      synchronized (HypertextAdManager.class) {
        if (instance == null) {
          instance = new HypertextAdManager();
        }
      }
    }

    return instance;
  }

  /**
   * Forwards the flag to the reader engine as the text "true" or "false" under show_hypertext_ad.
   */
  public void setShowAd(boolean adState) {
    ReaderManager.getInstance(AppEnv.getAppContext())
        .sendEngineMessage("show_hypertext_ad", String.valueOf(adState));
  }

  /**
   * Sends list to the engine and persists it only when it parses as a JSON object whose "list"
   * array has at least one entry. A missing or empty array sends fallbackWord instead, if that is
   * non-empty. A parse failure is caught and printed, so then nothing is sent or saved, not even
   * the fallback.
   */
  public final void saveWordList(String list, String fallbackWord) {
    try {
      JSONArray listArray = new JSONObject(list).optJSONArray("list");
      if (listArray != null && listArray.length() > 0) {
        ReaderManager.getInstance(AppEnv.getAppContext())
            .sendEngineMessage("request_word_data", list);
        // Stored under key_hypertext_word_list; apply writes to disk asynchronously.
        PrefsStore.getInstance("").prefs.edit()
            .putString("key_hypertext_word_list", list).apply();
      } else {
        if (!TextUtils.isEmpty(fallbackWord)) {
          ReaderManager.getInstance(AppEnv.getAppContext())
              .sendEngineMessage("request_word_data", fallbackWord);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * A second call for a key whose load is still in flight returns without a request, so its showAd
   * is dropped and the first call's callback alone decides between click and show.
   */
  public void loadAd(String key, boolean showAd) {

    if (cachedAds.containsKey(key)) { //词库里直接取缓存
      AdResponse adResponse = cachedAds.get(key);

      if (showAd) {
        reportClick(adResponse);

        //深度链接
        String deepLinkCmd = getDeepLink(adResponse);
        //落地页
        String jumpUrl = getImageUrl(adResponse);
        // If both the deep link and jumpUrl are empty, nothing opens, although the click has
        // already been reported.
        if (!TextUtils.isEmpty(deepLinkCmd)) {//深度链接优先
          NovelUiUtils.openUrl(deepLinkCmd);
        } else if (!TextUtils.isEmpty(jumpUrl)) {
          NovelUiUtils.openAdLandingPage(jumpUrl,
              getSourceIcon(adResponse),
              getSourceName(adResponse),
              getTitle(adResponse));
        }
      } else {
        reportShow(adResponse);
      }
    } else {//缓存里没有数据，正在拉取
      if (loadingRequests.containsKey(key)) {
        return;
      }
      AdRequest<AdResponse> request = new CommonAdRequest(sourceId, key);
      ((HashMap) loadingRequests).put(key, request);
      AdListener listener = new AdLoadCallback(this, key, showAd);
      request.listener = listener;
      request.execute();
    }
  }

  /**
   * Reports a show with the fixed id string "1577", then tracks it with the first AdInfo's
   * extraValue when there is one, then walks the first material's monitorUrl entries, skipping
   * items that are not JSON objects.
   */
  public final void reportShow(AdResponse adResponse) {
    NovelHelper.reportAdStat(AdReport.getFrom(false), "show", "",
        "1577", null, null, null);

    AdInfo adInfo = getFirstItem(adResponse);
    if (adInfo != null) {
      ActionTracker.trackShow(AdEntrance.NOVELDETAIL,
          AdClickArea.TITLE, adInfo.extraValue);
    }

    AdMaterialItem adInfo2 = getFirstDetail(adResponse);
    if (adInfo2 != null) {
      JSONArray monitorUrls = adInfo2.monitorUrl;
      if (monitorUrls != null) {
        for (int i = 0; i < monitorUrls.length(); i++) {
          JSONObject info = monitorUrls.optJSONObject(i);
          if (info != null) {
            String urlReal = info.optString("show_url");
            if (!TextUtils.isEmpty(urlReal)) {
              TextUtils.isEmpty(urlReal);
            }
          }
        }
      }
    }
  }

  /**
   * Mirrors reportShow for clicks: it adds "addetailurl" to the stat call, tracks a click, and
   * reads click_url from the monitor entries.
   */
  public final void reportClick(AdResponse adResponse) {
    NovelHelper.reportAdStat(AdReport.getFrom(false), "click", "",
        "1577", "addetailurl", null, null);

    AdInfo adInfo = getFirstItem(adResponse);
    if (adInfo != null) {
      ActionTracker.trackClick(AdEntrance.NOVELDETAIL,
          AdClickArea.TITLE, adInfo.extraValue);
    }

    AdMaterialItem adInfo2 = getFirstDetail(adResponse);
    if (adInfo2 != null) {
      JSONArray monitorUrls = adInfo2.monitorUrl;
      if (monitorUrls != null) {
        for (int i = 0; i < monitorUrls.length(); i++) {
          JSONObject info = monitorUrls.optJSONObject(i);
          if (info != null) {
            String urlReal = info.optString("click_url");
            if (!TextUtils.isEmpty(urlReal)) {
              TextUtils.isEmpty(urlReal);
            }
          }
        }
      }
    }
  }

  /**
   * Returns afd.ads[0].adInfos[0], or null if the response, afd, either list or the first config
   * is null, or if a list is empty.
   */
  public final AdInfo getFirstItem(AdResponse adResponse) {
    if (adResponse != null && adResponse.afd
        != null && adResponse.afd.ads != null
        && !adResponse.afd.ads.isEmpty()) {
      AdConfig adConfig = adResponse.afd.ads.get(0);
      if (adConfig != null && adConfig.adInfos != null
          && !adConfig.adInfos.isEmpty()) {
        return adConfig.adInfos.get(0);
      }
    }

    return null;
  }

  /**
   * Goes one level deeper than getFirstItem and returns adItems[0] of that AdInfo, or null when
   * there is no AdInfo or no items.
   */
  public final AdMaterialItem getFirstDetail(AdResponse adResponse) {
    AdInfo adInfo = getFirstItem(adResponse);
    if (adInfo != null) {
      if (adInfo.adItems != null && !adInfo.adItems.isEmpty()) {
        return adInfo.adItems.get(0);
      }
    }

    return null;
  }

  /**
   * The first AdInfo's extraValue serves as the landing-page title and is the same value passed to
   * ActionTracker.
   */
  public final String getTitle(AdResponse adResponse) {
    AdInfo adInfo = getFirstItem(adResponse);
    return adInfo != null ? adInfo.extraValue : null;
  }

  public final String getSourceName(AdResponse adResponse) {
    AdMaterialItem adInfo2 = getFirstDetail(adResponse);
    return adInfo2 == null ? null : adInfo2.name;
  }

  public final String getSourceIcon(AdResponse adResponse) {
    AdMaterialItem adInfo2 = getFirstDetail(adResponse);
    return adInfo2 == null ? null : adInfo2.userImg;
  }

  public final String getDeepLink(AdResponse adResponse) {
    AdMaterialItem adInfo2 = getFirstDetail(adResponse);
    return adInfo2 == null ? null : adInfo2.deeplinkCmd;
  }

  /**
   * Returns the material's jumpUrl, which the click path opens as the landing page.
   */
  public final String getImageUrl(AdResponse adResponse) {
    AdMaterialItem adInfo2 = getFirstDetail(adResponse);
    return adInfo2 == null ? null : adInfo2.jumpUrl;
  }

  /**
   * Static accessor used by AdLoadCallback.onSuccess; it returns the live map, so removals through
   * it change the manager's state.
   */
  public static HashMap getLoadingRequests(HypertextAdManager manager) {
    return manager.loadingRequests;
  }
}
