/*
 * This argument-free variant retries through ExtraRewardState.claimer.requestAd when a fetch
 * fails.
 */
package app.novel.tts.reward;

import app.novel.ad.FailureCallback;

/**
 * 激励视频获取失败回调
 */
public final class ExtraRewardVideoFailHandler implements FailureCallback {

    @Override
    public void onFailure() {
        ExtraRewardState.claimer.requestAd();
    }
}
