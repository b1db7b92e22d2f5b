package core.core.novel.ui.base.jili.core.base;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import novel.sdk.app.stat.ad.model.AdClickArea;

/**
 * The comment count of the reward video's ad card: opens the ad.
 */
public class CommentClickListener implements View.OnClickListener {
    public final NovelAdJiliVideoView videoView;

    public CommentClickListener(NovelAdJiliVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View v) {
        videoView.onAdClick(AdClickArea.HOT_AREA);
    }
}
