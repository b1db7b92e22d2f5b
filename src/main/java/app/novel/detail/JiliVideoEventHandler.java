/*
 * Receives a reward-video callback event for the second-level activity and unregisters the
 * activity from the event bus. It then posts a LoadUrlTask, carrying the event's callback label
 * and success flag, to the activity's controller.
 */
package app.novel.detail;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;
import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import app.bridge.TypedBridgeHandler;
import app.eventbus.EventBusFactory;

/**
 * 处理激励视频事件，并将任务投递到二级页面控制器
 */
public class JiliVideoEventHandler implements TypedBridgeHandler {
    public final DiscoveryNovelSecondActivity activity;

    @Override
    public void onResult(Object result) {
        NovelAdJiliVideoView.RewardCallbackEvent data = (NovelAdJiliVideoView.RewardCallbackEvent) result;
        EventBusFactory.getInstance().unregister(this.activity);
        final String label = data.getCallback();
        boolean isEnabled = data.isSuccess();
        // Nothing is posted when the activity has no delegate or the event carries no callback
        // label, though the unregister above has already happened.
        if (DiscoveryNovelSecondActivity.delegate(activity) != null && !TextUtils.isEmpty(label)) {
            DiscoveryNovelSecondActivity.delegate(activity).getController().post(new LoadUrlTask(this, label, isEnabled));
        }
    }

    public JiliVideoEventHandler(DiscoveryNovelSecondActivity activity) {
        this.activity = activity;
    }
}
