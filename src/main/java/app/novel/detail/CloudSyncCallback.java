/*
 * Adapts an ad-style loader callback into a cloud bookshelf sync result. On success it merges any
 * returned entries into the shelf, posts a completion event and replies through the two page
 * callbacks with code 0. On error it replies with code 1001 and posts no event.
 */
package app.novel.detail;

import app.novel.shelf.event.SyncCompleteEvent;
import org.json.JSONObject;

import ad.data.bean.AdPayload;
import app.novel.task.CloudSyncUtil;
import app.base.novel.framework.callback.ResponseCallback;
import app.base.novel.framework.callback.result.ResultCallback;
import novel.shelf.guide.NovelHelper;
import novel.util.AdListener;
import app.util.text.builder.TextBuilder;

public class CloudSyncCallback implements AdListener {
    public final ResultCallback errorCallback;
    public final ResponseCallback successCallback;

    public CloudSyncCallback(NovelSchemeHandler handler, ResponseCallback responseCallback,
                             ResultCallback resultCallback) {
        this.successCallback = responseCallback;
        this.errorCallback = resultCallback;
    }

    @Override
    public void onError() {
        JSONObject errorMsg = NovelHelper.getDefaultJson(1001);
        NovelHelper.getPageJsonWithObject(this.successCallback, this.errorCallback, errorMsg);
    }

    @Override
    public void onSuccess(Object obj) {
        JSONObject defaultMsg;
        // Throws ClassCastException if the loader hands over anything other than an AdPayload. A
        // null payload is accepted and only skips the merge.
        AdPayload response = (AdPayload) obj;
        // A missing or empty list means there is nothing to merge, but the event and the success
        // reply below are still sent.
        if (response != null && response.bannerOrTopAds != null && response.bannerOrTopAds.size() > 0) {
            NovelLog.logDebugWithTag("NovelCloudSync", TextBuilder.of("onSuccess").append(response.toString()).toString());
            if (response.bannerOrTopAds != null && !response.bannerOrTopAds.isEmpty()) {
                CloudSyncUtil.mergeShelfAndSync(response.bannerOrTopAds);
            }
        }
        // The shelf tab reloads its books once the sync is through.
        NovelHelper.postEvent(new SyncCompleteEvent());
        // Success is reported even when no entries came back.
        defaultMsg = NovelHelper.getDefaultJson(0);
        NovelHelper.getPageJsonWithObject(this.successCallback, this.errorCallback, defaultMsg);
    }
}
