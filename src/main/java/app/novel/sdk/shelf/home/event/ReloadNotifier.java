/*
 * On a non-null result, casts it to BaseEventHandler and sends a "reload" action with an empty
 * payload; any other type throws ClassCastException.
 */
package app.novel.sdk.shelf.home.event;

import app.bridge.TypedBridgeHandler;
import app.util.text.builder.TextBuilder;

/**
 * 收到事件后发出 reload
 */
public final class ReloadNotifier implements TypedBridgeHandler {


    @Override
    public void onResult(Object arg0) {
        final BaseEventHandler event = (BaseEventHandler) arg0;
        if (event == null) {
            return;
        }
        TextBuilder.sendAction("reload", "");
    }
}
