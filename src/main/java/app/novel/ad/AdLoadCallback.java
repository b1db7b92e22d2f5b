package app.novel.ad;

import app.novel.core.common.stat.AdRequestTimer;
import app.novel.reader.NovelAdUtils;
import app.novel.core.reader.bean.AdResponse;
import novel.util.AdListener;

public class AdLoadCallback implements AdListener {
    public final FailureCallback onFail;
    public final AdRequestTimer tracker;
    public final ResultCallback onSuccess;

    @Override
    public void complete() {
        // Failure is passed on before stats, so stat reporting cannot delay the caller.
        this.onFail.onFailure();
        NovelAdUtils.reportReaderShow("adfail");
        NovelAdUtils.reportReaderShow("adcontenterror");
        NovelAdUtils.reportReaderAdRequestTime(this.tracker);
    }

    @Override
    public void handle(Object result) {
        AdResponse response = (AdResponse) result;
        // A response with no ad counts as failure, though "adsuccess" is still reported below.
        if (response.hasAd()) {
            // The ad is stored before onSuccess runs, so the callee can already find it in the
            // cache.
            NovelAdRepository.preloadedAds.push(response);
            this.onSuccess.onResult(response);
        } else {
            this.onFail.onFailure();
        }
        NovelAdUtils.reportReaderShow("adsuccess");
        NovelAdUtils.reportReaderAdRequestTime(this.tracker);
    }

    public AdLoadCallback(NovelAdRepository repository, FailureCallback onFail, AdRequestTimer tracker, ResultCallback onSuccess) {
        this.onFail = onFail;
        this.tracker = tracker;
        this.onSuccess = onSuccess;
    }
}
