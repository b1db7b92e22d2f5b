/*
 * On a failed extra reward fetch, this calls ExtraRewardState.claimer.requestAd again, which
 * spends another remaining count.
 */
package app.novel.tts.reward;

import app.novel.ad.FailureCallback;

/**
 * 激励视频获取失败回调
 */
public class ExtraRewardVideoFailCallback implements FailureCallback {

    public ExtraRewardVideoFailCallback(ExtraRewardClaimer claimer) {
    }

    @Override
    public void onFailure() {
        ExtraRewardState.claimer.requestAd();
    }
}
