package core.core.novel.ui.base.jili.core.base;

import android.app.Dialog;
import android.view.View;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

/**
 * "Close" in the reward video's leave dialog: closes the dialog and leaves the video.
 */
public class CloseAdClickListener implements View.OnClickListener {
    public final NovelAdJiliVideoView videoView;

    public CloseAdClickListener(NovelAdJiliVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = NovelAdJiliVideoView.accessCloseTipsDialog(videoView);
        if (dialog != null) {
            dialog.dismiss();
        }
        videoView.handleClose(true);
    }
}
