/*
 * Marker type for countdown listeners; TickCountdownTimer casts it to CountdownViewUpdater before
 * calling it.
 */
package app.novel.tts.countdown;

public interface CountdownCallback {
}
