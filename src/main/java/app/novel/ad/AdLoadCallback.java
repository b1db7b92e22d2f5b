/*
 * Listens to an ad request. A usable AdResponse is stored among the repository's preloaded ads and
 * handed on; errors and empty responses go to the failure callback, and request time is reported
 * in both cases.
 */
package app.novel.ad;

import app.ubc.UbcFlow;
import app.novel.reader.NovelAdUtils;
import ad.data.bean.AdResponse;
import novel.util.AdListener;

public class AdLoadCallback implements AdListener {
    public final FailureCallback onFail;
    public final UbcFlow tracker;
    public final ResultCallback onSuccess;

    @Override
    public void onError() {
        this.onFail.onFailure();
        NovelAdUtils.reportReaderShow("adfail");
        NovelAdUtils.reportReaderShow("adcontenterror");
        NovelAdUtils.reportReaderAdRequestTime(this.tracker);
    }

    @Override
    public void onSuccess(Object result) {
        AdResponse response = (AdResponse) result;
        // A response without an ad counts as a failure, yet "adsuccess" below is still reported
        // because the request itself returned.
        if (response.hasAd()) {
            NovelAdRepository.preloadedAds.push(response);
            this.onSuccess.onResult(response);
        } else {
            this.onFail.onFailure();
        }
        NovelAdUtils.reportReaderShow("adsuccess");
        NovelAdUtils.reportReaderAdRequestTime(this.tracker);
    }

    public AdLoadCallback(NovelAdRepository repository, FailureCallback onFail, UbcFlow tracker, ResultCallback onSuccess) {
        this.onFail = onFail;
        this.tracker = tracker;
        this.onSuccess = onSuccess;
    }
}
