/*
 * Adapts a PlayerHolder, fixed at construction, into a ResultCallback. onResult casts its payload
 * to PlayerSupport, so a payload of any other type raises ClassCastException.
 */
package app.bridge;

import app.swipeback.PlayerSupport;
import app.eventbus.ResultCallback;
import reader.tts.player.PlayerHolder;

public final class BridgeHandler implements ResultCallback {

    public final PlayerHolder handler;

    public BridgeHandler(PlayerHolder holder) {
        this.handler = holder;
    }

    @Override
    public void onResult(Object obj) {
        PlayerSupport player = (PlayerSupport) obj;
        PlayerHolder holder = this.handler;
        throw null;
    }
}
