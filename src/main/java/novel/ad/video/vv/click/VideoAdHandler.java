/*
 * Marker type with no methods, implemented by the handlers passed to the player's handleEvent.
 */
package novel.ad.video.vv.click;

public interface VideoAdHandler {
}
