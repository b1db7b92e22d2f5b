/*
 * Implements ServiceMarker with no members of its own; the constructor takes a video view and
 * keeps nothing.
 */
package novel.video.ad.listeners;

import com.baidu.searchbox.discovery.novel.video.view.NovelAdVideoView;

import app.common.contract.ServiceMarker;

public class NoOpAdVideoListener implements ServiceMarker {

    public NoOpAdVideoListener(NovelAdVideoView videoView) {
    }

}
