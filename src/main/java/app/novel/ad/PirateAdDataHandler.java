/*
 * Converts a pirated-content ad response into reader AdResponse objects. Each slot's ad details
 * are wrapped in one AdConfig group inside an AdCompose, and the ad is kept only when it reports
 * content and its app info passes validation. A/B switches from the response become ShelfOptions
 * attached to each kept ad. Kept ads are pushed to the repository's preloaded ads and the first is
 * handed to onAdLoaded; when none are kept, onAdFailed runs. Request time and "adsuccess" are
 * reported either way.
 */
package app.novel.ad;

import java.util.ArrayList;
import java.util.List;

import app.ubc.UbcFlow;
import app.novel.detail.NovelLog;
import app.novel.reader.NovelAdUtils;
import ad.model.AdDetail;
import app.novel.core.ad.repository.response.PiratedAdResponse;
import app.novel.core.ad.repository.response.PiratedAdResponse.AdSlot;
import ad.data.bean.AdCompose;
import ad.data.bean.AdConfig;
import ad.data.bean.AdInfo;
import ad.data.bean.AdResponse;
import app.shelf.model.ShelfOptions;
import novel.sdk.lib.biz.ui.download.NovelInfoViewBinder;
import app.util.text.builder.TextBuilder;

public class PirateAdDataHandler implements ResultCallback {
    public final ResultCallback onAdLoaded;
    public final FailureCallback onAdFailed;
    public final UbcFlow tracker;

    @Override
    public void onResult(Object result) {
        PiratedAdResponse adResponse = (PiratedAdResponse) result;
        ArrayList<AdResponse> adList = new ArrayList<>();
        // A null response leaves the list empty, so it ends in onAdFailed.
        if (adResponse != null) {
            for (AdSlot adSlot : adResponse.ads) {
                AdResponse ad = new AdResponse();
                ad.adTypeNew = 1;
                ShelfOptions options = null;
                AdCompose adCompose = null;
                // A null slot, or one with no ad details, leaves afd null, and hasAd then decides
                // whether such an ad is kept.
                if (adSlot != null) {
                    List<AdDetail> list = adSlot.adInfos;
                    if ((list != null) && (list.size() != 0)) {
                        adCompose = new AdCompose();
                        adCompose.ads = new ArrayList<>();
                        List<AdConfig> groups = adCompose.ads;
                        List<AdDetail> details = adSlot.adInfos;
                        AdConfig group;
                        if (details != null && details.size() != 0) {
                            group = new AdConfig();
                            String locCode = adSlot.locCode;
                            String composeType = adSlot.composeType;
                            group.adInfos = new ArrayList<>();
                            for (AdDetail detail : adSlot.adInfos) {
                                group.adInfos.add(AdInfo.fromAdGroup(detail));
                            }
                        } else {
                            group = null;
                        }
                        // Each slot adds exactly one group, so the compose list holds a single
                        // entry.
                        groups.add(group);
                    }
                }
                ad.afd = adCompose;
                ad.parsed = true;
                if (ad.hasAd()) {
                    PiratedAdResponse.AbTestConfig abTest = adResponse.abTest;
                    if (abTest != null) {
                        // Options exist only when the response carries an A/B config; otherwise
                        // the ad's abTest stays null.
                        options = new ShelfOptions();
                        if (abTest.rule11 != null) {
                            PiratedAdResponse.Rule11 rule11 = abTest.rule11;
                            // Only the exact lowercase "on" enables a switch; null, "ON" or any
                            // other value gives false.
                            options.autoSync = "on".equals(rule11.switchValue);
                            // testTime is scaled by 1000, so a testTime of 30 stores 30000.
                            options.sortOrder = (rule11.testTime * 1000);
                        }
                        if (abTest.rule21 != null) {
                            options.notify = "on".equals(abTest.rule21.switchValue);
                        }
                        if (abTest.rule22 != null) {
                            options.wifiOnly = "on".equals(abTest.rule22.switchValue);
                        }
                        if (abTest.rule33 != null) {
                            options.darkMode = "on".equals(abTest.rule33.switchValue);
                        }
                    }
                    ad.abTest = options;
                    // An ad with no detail passes null to the validity check.
                    if (NovelInfoViewBinder.isDataValid(ad.getDetail() != null ? ad.getDetail().appInfo : null)) {
                        adList.add(ad);
                    }
                }
            }
        }
        if (!adList.isEmpty()) {
            for (AdResponse ad : adList) {
                NovelAdRepository.preloadedAds.push(ad);
            }
            NovelLog.logDebugWithTag("NovelAdRepository", TextBuilder.create("loadPirateAdFromServer success:").append(adList.size()).toString());
            // Only the first kept ad goes to the listener; the rest wait in preloadedAds.
            this.onAdLoaded.onResult(adList.get(0));
        } else {
            NovelLog.logDebugWithTag("NovelAdRepository", "loadPirateAdFromServer error: ad data is not valid");
            this.onAdFailed.onFailure();
        }
        // These stats run after either callback.
        NovelAdUtils.reportEncodeAdRequestTime(this.tracker);
        NovelAdUtils.reportEncodeReader("adsuccess");
    }

    public PirateAdDataHandler(NovelAdRepository repository, ResultCallback onAdLoaded, FailureCallback onAdFailed, UbcFlow tracker) {
        this.onAdLoaded = onAdLoaded;
        this.onAdFailed = onAdFailed;
        this.tracker = tracker;
    }
}
