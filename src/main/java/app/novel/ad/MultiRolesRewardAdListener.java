/*
 * Relays the outcome of one multi-roles TTS reward ad request to the caller's callbacks. A success
 * goes to the result callback, and a failure to the failure callback. Either way it then reports
 * reader-show events and the request time for the flow the repository began for this request.
 */
package app.novel.ad;

import app.novel.reader.NovelAdUtils;
import novel.util.AdListener;
import app.ubc.UbcFlow;
import novel.sdk.core.ad.video.reward.AdResponse;

public class MultiRolesRewardAdListener implements AdListener {
    public final UbcFlow adSlot;
    public final ResultCallback successCallback;
    public final FailureCallback fallback;

    @Override
    public void onError() {
        // The failure callback runs before the reports, so an exception thrown by it skips both
        // fail reports and the request-time entry.
        fallback.onFailure();
        NovelAdUtils.reportReaderShow("adfail");
        NovelAdUtils.reportReaderShow("adcontenterror");
        NovelAdUtils.reportReaderAdRequestTime(adSlot);
    }

    public MultiRolesRewardAdListener(NovelAdRepository repository, FailureCallback failureCallback, UbcFlow adSlot2, ResultCallback successCallback) {
        this.fallback = failureCallback;
        this.adSlot = adSlot2;
        this.successCallback = successCallback;
    }

    @Override
    public void onSuccess(Object o) {
        // A non-AdResponse result throws ClassCastException before either the callback or
        // the success report runs.
        AdResponse adData = (AdResponse) o;
        successCallback.onResult(adData);
        NovelAdUtils.reportReaderShow("adsuccess");
        NovelAdUtils.reportReaderAdRequestTime(adSlot);
    }
}
