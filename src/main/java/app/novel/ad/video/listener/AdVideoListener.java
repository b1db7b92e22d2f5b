/*
 * Empty marker interface; it declares no methods for implementers to provide.
 */
package app.novel.ad.video.listener;

public interface AdVideoListener {
}
