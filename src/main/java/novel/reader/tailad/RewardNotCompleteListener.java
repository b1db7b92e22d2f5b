/*
 * Handles the ad state event registered under PLACEHOLDER. It unregisters that key so it fires
 * once, then records reward_not_complete as the video state.
 */
package novel.reader.tailad;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import app.bridge.TypedBridgeHandler;
import app.eventbus.EventBusFactory;
import app.novel.reader.AdSettings;

public class RewardNotCompleteListener implements TypedBridgeHandler{
    public RewardNotCompleteListener(ChapterTailAdController host) {
    }

    @Override
    public void onResult(Object object) {
        NovelAdJiliVideoView.AdStateEvent stateHolder = (NovelAdJiliVideoView.AdStateEvent) object;
        EventBusFactory.getInstance().unregister(ChapterTailAdController.getPlaceholder());
        AdSettings.setEvaVideoState("reward_not_complete");
    }
}
