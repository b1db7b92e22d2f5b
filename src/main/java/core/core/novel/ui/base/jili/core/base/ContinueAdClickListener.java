/*
 * Resumes a reward video after its leave dialog: on a tap it dismisses the dialog the video view
 * holds, then resumes that view's player.
 */
package core.core.novel.ui.base.jili.core.base;

import android.app.Dialog;
import android.view.View;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import core.core.novel.ad.base.video.AdVideoPlayer;

/**
 * "Continue" in the reward video's leave dialog: closes the dialog and plays on.
 */
public class ContinueAdClickListener implements View.OnClickListener {
    public final NovelAdJiliVideoView videoView;

    public ContinueAdClickListener(NovelAdJiliVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = NovelAdJiliVideoView.accessCloseTipsDialog(videoView);
        if (dialog != null) {
            dialog.dismiss();
        }
        // The player resumes even when no dialog was found, and each step is skipped when the view
        // has no dialog or no player.
        AdVideoPlayer player = NovelAdJiliVideoView.accessVideoPlayer(videoView);
        if (player != null) {
            player.resume();
        }
    }
}
