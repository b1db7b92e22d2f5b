/*
 * Forwards a tap on the reward video's ad title to the video view as an ad click.
 */
package core.core.novel.ui.base.jili.core.base;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import novel.sdk.app.stat.ad.model.AdClickArea;

/**
 * The reward video's ad title: opens the ad.
 */
public class TitleClickListener implements View.OnClickListener {
    public final NovelAdJiliVideoView videoView;

    public TitleClickListener(NovelAdJiliVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View v) {
        // TITLE marks the tap as coming from the title, apart from the description's SUB_TITLE.
        videoView.onAdClick(AdClickArea.TITLE);
    }
}
