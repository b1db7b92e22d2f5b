/*
 * This argument-free variant casts the payload to AdResponse and hands it to
 * RewardState.claimer.onAdLoaded; a null payload ends in a toast.
 */
package app.novel.tts.reward;

import app.novel.ad.ResultCallback;
import novel.sdk.core.ad.video.reward.AdResponse;

/**
 * 激励视频获取成功回调
 */
public final class RewardVideoSuccessHandler implements ResultCallback {
    @Override
    public void onResult(Object data) {
        AdResponse aITtsDetail = (AdResponse) data;
        RewardState.claimer.onAdLoaded(aITtsDetail);
    }
}
