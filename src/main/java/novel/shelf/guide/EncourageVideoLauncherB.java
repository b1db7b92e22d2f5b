/*
 * Second copy of the reward-video listener, working on RewardVideoStateB and tagging with 5000. A
 * non-null response is marked with adType 5000 and opened in the video activity with 5000 as the
 * source extra; a null response shows a fixed toast. Each error spends one retry from
 * RewardVideoStateB.rewardCount and refetches with AdRewardCallbackC and AdCloseCallbackC, which
 * report back through RewardVideoStateB.rewardCallback.
 */
package novel.shelf.guide;

import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;

import app.browser.bridge.AppEnv;
import app.novel.ad.NovelAdRepository;
import novel.sdk.core.ad.video.reward.AdResponse;
import app.toast.ToastBuilder;
import novel.util.AdListener;
import novel.util.NovelUtils;

/**
 * 启动激励视频事件
 */
public final class EncourageVideoLauncherB implements AdListener {


    @Override public void onSuccess(Object o) {

        AdResponse responseData = (AdResponse)o;

        if (responseData != null){
            responseData.adType = 5000;

            Context mContext = AppEnv.getAppContext();
            // The application context has no task of its own, so FLAG_ACTIVITY_NEW_TASK must be
            // added before starting.
            Intent intent = new Intent(mContext,NovelAdJiliVideoActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("no_ad_invoke_encourage_video_data_info",responseData);
            intent.putExtra("source_invoke_encourage_video",5000);

            NovelUtils.startActivity(AppEnv.getAppContext(),intent);
        }else {
            String result = "本次福利已抢光，请再试一次";
            ToastBuilder.make(AppEnv.getAppContext(),result).show(false);
        }
    }

    @Override
    public void onError() {
        // Example: a count of 1 allows one refetch and sets it to 0; the next failure shows the
        // toast.
        if (RewardVideoStateB.rewardCount > 0){
            -- RewardVideoStateB.rewardCount;
            NovelAdRepository nr = NovelAdRepository.INSTANCE;
            nr.fetchTtsRewardAd(new AdRewardCallbackC(this), new AdCloseCallbackC(this));
        }else {
            String result = "本次福利已抢光，请再试一次";
            ToastBuilder.make(AppEnv.getAppContext(),result).show(false);
        }
    }
}
