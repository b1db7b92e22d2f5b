package core.core.novel.ui.base.jili.core.base;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import novel.sdk.app.stat.ad.model.AdClickArea;

/**
 * The rating text of the reward video's ad card: opens the ad.
 */
public class RatingClickListener implements View.OnClickListener {
    public final NovelAdJiliVideoView videoView;

    public RatingClickListener(NovelAdJiliVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View v) {
        videoView.onAdClick(AdClickArea.HOT_AREA);
    }
}
