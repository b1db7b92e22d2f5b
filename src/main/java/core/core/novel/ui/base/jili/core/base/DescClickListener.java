/*
 * Reports a tap on the reward video's description to the video view as an ad click from the
 * subtitle area.
 */
package core.core.novel.ui.base.jili.core.base;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import novel.sdk.app.stat.ad.model.AdClickArea;

/**
 * The description under the reward video's title: opens the ad.
 */
public class DescClickListener implements View.OnClickListener {
    public final NovelAdJiliVideoView videoView;

    public DescClickListener(NovelAdJiliVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View v) {
        // SUB_TITLE tells the view which part of the ad was tapped.
        videoView.onAdClick(AdClickArea.SUB_TITLE);
    }
}
