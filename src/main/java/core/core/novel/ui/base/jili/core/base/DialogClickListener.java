/*
 * Forwards a tap on the reward video's bottom ad card to the video view as an ad click.
 */
package core.core.novel.ui.base.jili.core.base;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import novel.sdk.app.stat.ad.model.AdClickArea;

/**
 * The reward video's bottom ad card: opens the ad.
 */
public class DialogClickListener implements View.OnClickListener {
    public final NovelAdJiliVideoView videoView;

    public DialogClickListener(NovelAdJiliVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View v) {
        // The card reports HOT_AREA, the same area that the card's rating text and stars report.
        videoView.onAdClick(AdClickArea.HOT_AREA);
    }
}
