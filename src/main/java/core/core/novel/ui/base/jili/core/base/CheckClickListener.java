package core.core.novel.ui.base.jili.core.base;

import android.view.View;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import novel.sdk.app.stat.ad.model.AdClickArea;

/**
 * The button of a "check" ad on the reward video: opens the ad as a button click.
 */
public class CheckClickListener implements View.OnClickListener {
    public final NovelAdJiliVideoView videoView;

    public CheckClickListener(NovelAdJiliVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View v) {
        videoView.onAdClick(AdClickArea.BUTTON);
    }
}
