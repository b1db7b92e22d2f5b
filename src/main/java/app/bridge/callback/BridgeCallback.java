package app.bridge.callback;

/**
 * Marker type with no members of its own; reader.tts.player.PlayerPlaceholder is its empty
 * implementation.
 */
public interface BridgeCallback {
}
