/*
 * Receives the result of an ad data request: a parsed response is handed to the main thread for
 * loading, while an unparsed response or a request error records a deferred failure and reports
 * the ad state.
 */
package ad.reader.view;

import ad.data.bean.AdResponse;
import app.novel.ad.NovelAdHelper;
import app.novel.detail.NovelLog;
import novel.shelf.guide.NovelHelper;
import novel.util.AdListener;

/**
 * @classFunction 信息流广告获取数据回调
 */
public class AdDataCallback implements AdListener {

    public final ReaderAdViewProcessor adHolder;

    public AdDataCallback(ReaderAdViewProcessor adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public void onSuccess(Object adResponse) {
        final  AdResponse response = (AdResponse)adResponse;
        if (response != null && response.isParsed()) {
            // Posted rather than run here so the view loading happens on the main thread.
            NovelHelper.postToMainThread(new AdLoadRunnable(this, response));
        } else {
            AdStatsReporter.deferFailEvent();
            NovelLog.logDebugWithTag("adinside", "！！parse ad data fail， hide ad");
            NovelAdHelper.notifyAdState(3);
        }
    }

    @Override
    public void onError() {
        AdStatsReporter.deferFailEvent();
        NovelLog.logDebugWithTag("adinside", "！！obtain ad data fail， hide ad");
        NovelAdHelper.notifyAdState(3);
        // Unlike the parse-failure branch, the error path also posts a runnable that hides the ad
        // view.
        NovelHelper.postToMainThread(new AdViewHideRunnable(this));
    }

}
