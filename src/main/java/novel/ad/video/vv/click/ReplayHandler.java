/*
 * VideoAdHandler that startPlayback passes to the player's handleEvent on the Wi-Fi start path.
 */
package novel.ad.video.vv.click;

public class ReplayHandler implements VideoAdHandler {
    public ReplayHandler(final NovelAdVideoManager outer) {
    }
}
