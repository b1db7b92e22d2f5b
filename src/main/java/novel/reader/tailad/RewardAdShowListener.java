/*
 * Handles the reward-finish event for the chapter tail reward ad. It first removes the
 * controller's event bus registration. If RewardManager already allows access, nothing more
 * happens. Otherwise, with no reward data it only resets the tail ad. With reward data it converts
 * the amount and starts the reward, resets the ad, marks the video state unclick and opens a
 * full-screen success dialog that carries the reward data.
 */
package novel.reader.tailad;

import android.content.Intent;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import ad.data.bean.RewardInfo;
import app.bridge.TypedBridgeHandler;
import app.browser.bridge.AppEnv;
import app.eventbus.EventBusFactory;
import app.novel.ad.NovelAdHelper;
import app.novel.detail.NovelLog;
import app.novel.reader.AdSettings;
import app.novel.reader.RewardManager;

public class RewardAdShowListener implements TypedBridgeHandler {
    public final RewardInfo jiliAdData;
    public final ChapterTailAdController host;

    public RewardAdShowListener(ChapterTailAdController host, RewardInfo jiliAdData) {
        this.host = host;
        this.jiliAdData = jiliAdData;
    }

    @Override
    public void onResult(Object data) {
        NovelAdJiliVideoView.RewardFinishEvent tagHolder = (NovelAdJiliVideoView.RewardFinishEvent) data;
        // Unregistering before anything else means this listener handles only one finish event for
        // the controller key.
        EventBusFactory.getInstance().unregister(host);
        if (!RewardManager.getInstance().isAccessAllowed(null)) {
            if (jiliAdData == null) {
                NovelAdHelper.resetChapterTailAd();
            } else {
                long rewardNum = 0;
                // For example, type time with rewardNum 30 gives 30 * 1000 = 30000, and type
                // chapter with 30 gives 30. A non-numeric rewardNum is logged and leaves 0. Any
                // other type also starts the reward with 0.
                if (jiliAdData.rewardType.equals("time")) {
                    try {
                        rewardNum = Long.valueOf(jiliAdData.rewardNum) * 1000;
                    } catch (NumberFormatException e) {
                        NovelLog.logException(e);
                    }
                } else if (jiliAdData.rewardType.equals("chapter")) {
                    try {
                        rewardNum = Long.valueOf(jiliAdData.rewardNum);
                    } catch (NumberFormatException e) {
                        NovelLog.logException(e);
                    }
                }
                RewardManager.getInstance().startReward(jiliAdData.rewardType, rewardNum);
                NovelAdHelper.resetChapterTailAd();
                AdSettings.setEvaVideoState("unclick");
                Intent intent = new Intent(AppEnv.getAppContext(), NovelFloatGuideActivity.class);
                intent.putExtra("guide_type", "reward_ad_success_dialog");
                intent.putExtra("is_fullscreen", true);
                intent.putExtra("reward_ad_data_info", jiliAdData);
                // Required because the activity is started from the application context rather
                // than from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppEnv.getAppContext().startActivity(intent);
            }
        }
    }
}
