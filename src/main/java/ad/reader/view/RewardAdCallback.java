/*
 * When a reward video finishes, unregisters the holder from the event bus and, if the reader does
 * not already have access, converts the reward into a time or chapter amount, starts the reward
 * and opens a success guide dialog.
 */
package ad.reader.view;

import android.content.Intent;

import ad.data.bean.RewardInfo;
import app.bridge.TypedBridgeHandler;
import app.browser.bridge.AppEnv;
import app.eventbus.EventBusFactory;
import app.novel.ad.NovelAdHelper;
import app.novel.detail.NovelLog;
import app.novel.reader.AdSettings;
import app.novel.reader.RewardManager;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

public class RewardAdCallback implements TypedBridgeHandler {

    public final ReaderAdViewProcessor adHolder;
    public final RewardInfo rewardInfo;

    public RewardAdCallback(ReaderAdViewProcessor adHolder, RewardInfo rewardInfo) {
        this.adHolder = adHolder;
        this.rewardInfo = rewardInfo;
    }

    @Override
    public void onResult(Object data) {
        NovelAdJiliVideoView.RewardFinishEvent holder = (NovelAdJiliVideoView.RewardFinishEvent) data;
        EventBusFactory.getInstance().unregister(adHolder);
        // When access is already allowed nothing else happens; only the unregister above has run.
        if (!RewardManager.getInstance().isAccessAllowed(null)) {
            if (rewardInfo == null) {
                // rewardInfo为空，视为激励操作失败
                NovelAdHelper.resetChapterTailAd();
                return;
            }

            // Stays 0 when the type is neither "time" nor "chapter" or the number fails to parse,
            // and startReward still receives it.
            long time = 0L;
            if (rewardInfo.rewardType.equals("time")) {
                try {
                    // For example, rewardNum "30" becomes 30000.
                    time = Long.valueOf(rewardInfo.rewardNum) * 1000; // 时间单位为 秒，需要转换成毫秒
                } catch (NumberFormatException e) {
                    NovelLog.logException(e);
                }
            } else if (rewardInfo.rewardType.equals("chapter")) {
                try {
                    // A chapter reward passes the count unchanged, so "3" gives 3.
                    time = Long.valueOf(rewardInfo.rewardNum);
                } catch (NumberFormatException e) {
                    NovelLog.logException(e);
                }
            }
            RewardManager.getInstance().startReward(rewardInfo.rewardType, time);
            NovelAdHelper.resetChapterTailAd();
            // 增加激励提示引导弹框
            AdSettings.setEvaVideoState("unclick");
            Intent intent = new Intent(AppEnv.getAppContext(), NovelFloatGuideActivity.class);
            intent.putExtra("guide_type", "reward_ad_success_dialog");
            intent.putExtra("is_fullscreen", true);
            intent.putExtra("reward_ad_data_info", rewardInfo);
            // Needed because the activity is started from the application context rather than from
            // an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppEnv.getAppContext().startActivity(intent);
        }
    }
}
