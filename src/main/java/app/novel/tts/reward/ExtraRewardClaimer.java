/*
 * Fetches a TTS reward video for the extra flow and opens NovelAdJiliVideoActivity once one loads.
 * Each fetch spends one unit of ExtraRewardState.remainingCount. A failed fetch calls requestAd
 * again, so retries stop only when a fetch succeeds or the count reaches zero. Unlike
 * RewardClaimer, it tags the launch with 7000 and leaves playback alone.
 */
package app.novel.tts.reward;

import android.content.Intent;

import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;

import app.novel.ad.NovelAdRepository;
import novel.util.NovelUtils;
import app.toast.ToastBuilder;
import app.browser.bridge.AppEnv;
import novel.sdk.core.ad.video.reward.AdResponse;

/**
 * 激励视频领取：请求激励视频并在成功后打开视频页
 */
public final class ExtraRewardClaimer {
    public void requestAd() {
        if (ExtraRewardState.remainingCount > 0) {
            // The decrement comes before the fetch. With a count of 1, a failed fetch re-enters at
            // 0 and shows the toast instead of fetching again.
            ExtraRewardState.remainingCount = ExtraRewardState.remainingCount - 1;
            NovelAdRepository.INSTANCE.fetchTtsRewardAd(
                    new ExtraRewardVideoSuccessCallback(this),
                    new ExtraRewardVideoFailCallback(this)
            );
        } else {
            ToastBuilder.make(AppEnv.getAppContext(), "本次福利已抢光，请再试一次").show(false);
        }
    }

    public void onAdLoaded(Object data) {
        AdResponse adResponse = (AdResponse) data;
        if (adResponse != null) {
            adResponse.invokeSource = 7000;
            Intent intent = new Intent(AppEnv.getAppContext(), NovelAdJiliVideoActivity.class);
            // NEW_TASK is required because the activity is started from the application context
            // rather than from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("no_ad_invoke_encourage_video_data_info", adResponse);
            intent.putExtra("source_invoke_encourage_video", 7000);
            NovelUtils.startActivity(AppEnv.getAppContext(), intent);
        } else {
            ToastBuilder.make(AppEnv.getAppContext(), "本次福利已抢光，请再试一次").show(false);
        }
    }
}
