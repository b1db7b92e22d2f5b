/*
 * This argument-free variant casts the payload to AdResponse and passes it to
 * ExtraRewardState.claimer.onAdLoaded; a null payload ends in a toast.
 */
package app.novel.tts.reward;

import app.novel.ad.ResultCallback;
import novel.sdk.core.ad.video.reward.AdResponse;

/**
 * 激励视频获取成功回调
 */
public final class ExtraRewardVideoSuccessHandler implements ResultCallback {

    @Override
    public void onResult(Object data) {
        AdResponse aITtsDetail = (AdResponse) data;
        ExtraRewardState.claimer.onAdLoaded(aITtsDetail);
    }
}
