/*
 * Casts the fetched payload to AdResponse and forwards it to the shared ExtraRewardState.claimer,
 * which launches the video page or shows a toast on null.
 */
package app.novel.tts.reward;

import app.novel.ad.ResultCallback;
import novel.sdk.core.ad.video.reward.AdResponse;

/**
 * 激励视频获取成功回调
 */
public class ExtraRewardVideoSuccessCallback implements ResultCallback {

    public ExtraRewardVideoSuccessCallback(ExtraRewardClaimer claimer) {
    }

    @Override
    public void onResult(Object data) {
        AdResponse adResponse = (AdResponse) data;
        ExtraRewardState.claimer.onAdLoaded(adResponse);
    }
}
