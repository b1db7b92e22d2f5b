package core.core.novel.ui.base.jili.core.base;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoDownloadBtnView;
import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

/**
 * The reward video's listener on its app download button; startDownload tells whether the
 * download starts at once when bound.
 */
public class DownloadListener implements NovelAdJiliVideoDownloadBtnView.Listener {
    public final NovelAdJiliVideoView videoView;
    public final boolean startDownload;

    public DownloadListener(NovelAdJiliVideoView videoView, boolean startDownload) {
        this.videoView = videoView;
        this.startDownload = startDownload;
    }
}
