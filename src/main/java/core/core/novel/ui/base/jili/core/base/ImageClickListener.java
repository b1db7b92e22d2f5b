/*
 * Forwards a tap on the advertiser's icon to the reward video view as an ad click.
 */
package core.core.novel.ui.base.jili.core.base;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import novel.sdk.app.stat.ad.model.AdClickArea;

/**
 * The advertiser's icon on the reward video: opens the ad.
 */
public class ImageClickListener implements View.OnClickListener {
    public final NovelAdJiliVideoView videoView;

    public ImageClickListener(NovelAdJiliVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View v) {
        // ICON tells the view that the tap came from the icon and not from the title or the card.
        videoView.onAdClick(AdClickArea.ICON);
    }
}
