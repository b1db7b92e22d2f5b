/*
 * VideoAdHandler that startPlayback passes to the player's handleEvent when not on Wi-Fi.
 */
package novel.ad.video.vv.click;

public class CompleteHandler implements VideoAdHandler {
    public CompleteHandler(final NovelAdVideoManager outer) {
    }
}
