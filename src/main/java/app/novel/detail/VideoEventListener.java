/*
 * Receives a reward-video callback event for the detail page and ends the activity's event-bus
 * registration. It then posts the event's callback script to the web container, to be run through
 * EvalScriptTask with isSuccess as the flag. Nothing is posted when there is no browser view or
 * the callback is empty.
 */
package app.novel.detail;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import app.eventbus.EventBusFactory;
import app.bridge.TypedBridgeHandler;

public class VideoEventListener implements TypedBridgeHandler {
    public final DiscoveryNovelDetailActivity activity;

    @Override
    public void onResult(Object data) {
        NovelAdJiliVideoView.RewardCallbackEvent labelState = (NovelAdJiliVideoView.RewardCallbackEvent) data;
        // One event per registration: the activity stops listening.
        EventBusFactory.getInstance().unregister(this.activity);
        String script = labelState.getCallback();
        boolean complete = labelState.isSuccess();
        if (DiscoveryNovelDetailActivity.getBrowserView(activity) != null && !TextUtils.isEmpty(script)) {
            // Posting puts the script on the view's message queue, so it runs after this handler
            // returns.
            DiscoveryNovelDetailActivity.getBrowserView(activity).getWebContainer().post(new EvalScriptTask(this, script, complete));
        }
    }

    public VideoEventListener(DiscoveryNovelDetailActivity activity) {
        this.activity = activity;
    }

}
