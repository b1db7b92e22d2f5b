/*
 * Requests a TTS reward video while RewardState.remainingCount allows it, and once one loads,
 * opens NovelAdJiliVideoActivity with it. requestAd passes EncourageVideoSuccessCallback and
 * EncourageVideoFailCallback to the fetch. These route back through the shared RewardState.claimer
 * to onAdLoaded, or to requestAd again. An exhausted count and a null response both end with the
 * same toast.
 */
package app.novel.tts.reward;

import android.content.Intent;

import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;

import app.novel.ad.NovelAdRepository;
import novel.util.NovelUtils;
import app.novel.reader.player.PlaybackState;
import app.novel.reader.player.ReaderState;
import app.novel.reader.player.VoicePlayerController;
import app.toast.ToastBuilder;
import app.browser.bridge.AppEnv;
import novel.sdk.core.ad.video.reward.AdResponse;

/**
 * 激励视频领取：请求激励视频并在成功后打开视频页
 */
public final class RewardClaimer {

    public void requestAd() {
        // remainingCount starts at zero, so nothing is fetched until it is given a positive value.
        if (RewardState.remainingCount > 0) {
            // Each failure-triggered retry also spends a count. Starting from 2, two failed
            // fetches bring the count to 0, and the third call shows the toast.
            RewardState.remainingCount = RewardState.remainingCount - 1;
            NovelAdRepository.INSTANCE.fetchTtsRewardAd(
                    new EncourageVideoSuccessCallback(this),
                    new EncourageVideoFailCallback(this)
            );
        } else {
            ToastBuilder.make(AppEnv.getAppContext(), "本次福利已抢光，请再试一次").show(false);
        }
    }

    public void onAdLoaded(Object data) {
        AdResponse adResponse = (AdResponse) data;
        if (adResponse != null) {
            // invokeSource and the intent extra carry the same 6000; ExtraRewardClaimer uses 7000
            // for both.
            adResponse.invokeSource = 6000;
            // NEW_TASK is needed because the start uses the application context, not an Activity.
            Intent intent = new Intent(AppEnv.getAppContext(), NovelAdJiliVideoActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("no_ad_invoke_encourage_video_data_info", adResponse);
            intent.putExtra("source_invoke_encourage_video", 6000);
            NovelUtils.startActivity(AppEnv.getAppContext(), intent);

            // After the launch, pauseVoice is called only when ReaderState's playState is
            // PAUSE_PLAYING; other states are left untouched.
            if (ReaderState.getInstance().playState == PlaybackState.PAUSE_PLAYING) {
                VoicePlayerController.getInstance().pauseVoice();
            }
        } else {
            ToastBuilder.make(AppEnv.getAppContext(), "本次福利已抢光，请再试一次").show(false);
        }
    }
}
