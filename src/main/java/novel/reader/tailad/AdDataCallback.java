/*
 * Receives the result of an ad request for a ChapterTailAdController and moves all handling onto
 * the main thread. Parsed data goes to CacheAdDataTask, while a null or unparsed response, or an
 * error, posts a task that hides the controller's root ad view.
 */
package novel.reader.tailad;

import ad.data.bean.AdResponse;
import app.novel.detail.NovelLog;
import novel.shelf.guide.NovelHelper;
import novel.util.AdListener;

public class AdDataCallback implements AdListener<AdResponse> {
    public final ChapterTailAdController host;

    public AdDataCallback(ChapterTailAdController host) {
        this.host = host;
    }

    @Override
    public void onSuccess(AdResponse adData) {
        // A null response also takes the hide branch; makeAdView passes null here when its queue
        // is empty.
        if (adData != null && adData.isParsed()) {
            NovelHelper.postToMainThread(new CacheAdDataTask(this, adData));
        } else {
            NovelLog.logDebugWithTag("chapterTailAd", "！！obtain ad data fail， hide ad 2");
            NovelHelper.postToMainThread(new HideAdViewAfterInvalidData(this));
        }
    }

    @Override
    public void onError() {
        NovelLog.logDebugWithTag("chapterTailAd", "！！obtain ad data fail， hide ad 1");
        NovelHelper.postToMainThread(new HideAdViewAfterFetchFailure(this));
    }
}
