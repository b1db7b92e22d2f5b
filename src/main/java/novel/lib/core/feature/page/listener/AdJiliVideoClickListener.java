/*
 * Turns a bridge result into a reward ad request. When the activity has a book id, a chapter id
 * and a non-zero reward, it requests an ad with those values and the current time in seconds, and
 * an AdJiliEmptyCallback receives the answer.
 */
package novel.lib.core.feature.page.listener;

import android.text.TextUtils;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;

import novel.lib.core.base.service.ad.AdRequestManager;
import app.bridge.TypedBridgeHandler;

public class AdJiliVideoClickListener implements TypedBridgeHandler {

    public final NovelAdJiliVideoActivity activity;
    public AdJiliVideoClickListener(NovelAdJiliVideoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onResult(Object data) {
        // The data must be a RewardFinishEvent, or the cast throws.
        NovelAdJiliVideoView.RewardFinishEvent info = (NovelAdJiliVideoView.RewardFinishEvent) data;
        // Milliseconds are divided by 1000 and cast to int; for example, 1700000000123 ms gives
        // 1700000000.
        int ts = (int)(System.currentTimeMillis()/1000L);
        if (!TextUtils.isEmpty(NovelAdJiliVideoActivity.getBookId(activity))
                && !TextUtils.isEmpty(NovelAdJiliVideoActivity.getChapterId(activity))
                && NovelAdJiliVideoActivity.getReward(activity) != 0) {
            AdRequestManager.getInstance().requestAd(
                    NovelAdJiliVideoActivity.getReward(activity),
                    ts,
                    NovelAdJiliVideoActivity.getBookId(activity),
                    NovelAdJiliVideoActivity.getChapterId(activity), new AdJiliEmptyCallback(this));
        }
    }
}
