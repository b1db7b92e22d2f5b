/*
 * Bridge handler for reward video state events. On every event, whatever it holds, it unregisters
 * the shared lock from the event bus and records the video state as "reward_not_complete".
 */
package ad.reader.view;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import app.bridge.TypedBridgeHandler;
import app.eventbus.EventBusFactory;
import app.novel.reader.AdSettings;

/**
 * 激励视频回调
 */
public class RewardCallback implements TypedBridgeHandler<NovelAdJiliVideoView.AdStateEvent> {
    @Override
    public void onResult(NovelAdJiliVideoView.AdStateEvent rewardHolder) {
        EventBusFactory.getInstance().unregister(ReaderAdViewProcessor.syncLock);
        AdSettings.setEvaVideoState("reward_not_complete");
    }

    public RewardCallback(ReaderAdViewProcessor owner) {

    }
}
