package reader.tts.player;

import app.bridge.callback.BridgeCallback;

/**
 * BridgeCallback 的空实现
 */
public class PlayerPlaceholder implements BridgeCallback {
}
