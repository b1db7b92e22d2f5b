/*
 * Casts the fetched payload to AdResponse and hands it to the shared RewardState.claimer, whose
 * onAdLoaded either opens the video page or shows a toast.
 */
package app.novel.tts.reward;

import app.novel.ad.ResultCallback;
import novel.sdk.core.ad.video.reward.AdResponse;

/**
 * 激励视频获取成功回调
 */
public class EncourageVideoSuccessCallback implements ResultCallback {

    public EncourageVideoSuccessCallback(RewardClaimer claimer) {
    }

    @Override
    public void onResult(Object data) {
        // A payload of any other type throws ClassCastException here, while null passes through to
        // the toast branch.
        AdResponse adResponse = (AdResponse) data;
        RewardState.claimer.onAdLoaded(adResponse);
    }
}
