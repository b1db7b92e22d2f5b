/*
 * Each outcome is handed to the activity as one of its inner-class tasks: a success passes on the
 * AdDataHolder, and a failure stops the video with a null argument.
 */
package novel.lib.core.feature.page.listener;

import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;

import novel.sdk.core.ad.video.reward.AdDataHolder;
import novel.lib.core.base.service.ad.AdResponseListener;
import novel.shelf.guide.NovelHelper;

/**
 * Forwards the ad request result to the video activity as tasks posted to the main thread.
 */
public class AdJiliVideoCallback implements AdResponseListener {
    public final NovelAdJiliVideoActivity activity;

    public AdJiliVideoCallback(NovelAdJiliVideoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onSuccess(Object data) {
        // The data must be an AdDataHolder; any other type throws ClassCastException before
        // anything is posted.
        AdDataHolder adHolder = (AdDataHolder) data;
        NovelHelper.postToMainThread(activity.new AdInfoDispatchTask(adHolder));

    }

    @Override
    public void onFailure(String errorMsg) {
        NovelHelper.postToMainThread(activity.new VideoStopTask(null));
    }
}
