/*
 * Ties player events to one reward video view; it only stores that view and adds no methods to the
 * marker interface it implements.
 */
package core.core.novel.ui.base.jili.core.base;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import app.common.contract.ServiceMarker;

/**
 * The reward video's listener on its player.
 */
public class PlayerCallback implements ServiceMarker {
    public final NovelAdJiliVideoView videoView;

    public PlayerCallback(NovelAdJiliVideoView videoView) {
        this.videoView = videoView;
    }
}
