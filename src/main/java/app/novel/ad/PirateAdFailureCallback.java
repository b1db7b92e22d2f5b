/*
 * Error path of a pirated-ad post: casts the result to Exception and logs its message, runs the
 * failure callback, then reports failure events and the request time through the encode-reader
 * reports for the flow begun in fetchPirateAds.
 */
package app.novel.ad;

import app.novel.reader.NovelAdUtils;
import app.ubc.UbcFlow;
import app.novel.detail.NovelLog;

public class PirateAdFailureCallback implements ResultCallback {
    public final UbcFlow adSlot;
    public final FailureCallback fallback;

    public PirateAdFailureCallback(NovelAdRepository repository, FailureCallback fallback, UbcFlow adSlot) {
        this.fallback = fallback;
        this.adSlot = adSlot;
    }

    @Override
    public void onResult(Object obj) {
        Exception it = (Exception) obj;
        NovelLog.logErrorWithTag("NovelAdRepository", "load pirated ad:" + it.getMessage());
        this.fallback.onFailure();
        NovelAdUtils.reportEncodeReader("adfail");
        NovelAdUtils.reportEncodeReader("adcontenterror");
        NovelAdUtils.reportEncodeAdRequestTime(this.adSlot);
    }
}
