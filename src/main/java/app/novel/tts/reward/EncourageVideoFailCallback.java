/*
 * When a reward-video fetch fails, this calls requestAd on the shared RewardState.claimer again,
 * which spends another remaining count.
 */
package app.novel.tts.reward;

import app.novel.ad.FailureCallback;

/**
 * 激励视频获取失败回调
 */
public class EncourageVideoFailCallback implements FailureCallback {

    public EncourageVideoFailCallback(RewardClaimer claimer) {
    }

    @Override
    public void onFailure() {
        RewardState.claimer.requestAd();
    }
}
