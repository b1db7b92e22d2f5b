package com.baidu.searchbox.novelinterface;

import android.view.ViewGroup;

import com.baidu.searchbox.novelinterface.info.NovelInfo;

import org.json.JSONObject;

/**
 * What the host app offers the novel part: its device ids, the reader's coming and going, and the
 * ad slots (shelf, banner, interstitial) it may fill.
 */
public interface NovelAPIDelegate {
    /** The host's ids, e.g. {"cuid": ...}; null when it has none. */
    JSONObject getSystemIds();

    void enterReader(NovelInfo novelInfo);

    void quitReader(NovelInfo novelInfo);

    void onRequestShelfAdView(ViewGroup container);

    void onRequestBannerAdView(ViewGroup container, NovelInfo novelInfo);

    void onRequestInterstitialAdView(ViewGroup container, NovelInfo novelInfo);

    void onNotifyImpression(ViewGroup adView);

    void onPreChapterAdStartCountdown(ViewGroup adView, int pageType);

    void onReaderBackgroundChanged(ViewGroup adView, ViewGroup bannerView, int backgroundColor, boolean nightMode);
}
