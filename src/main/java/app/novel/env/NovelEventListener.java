/*
 * Accepts bridge results, casting each to DefaultImpl and doing nothing else; a result of another
 * type throws ClassCastException.
 */
package app.novel.env;

import app.bridge.TypedBridgeHandler;
import app.core.singleton.DefaultImpl;

public class NovelEventListener implements TypedBridgeHandler {
    public NovelEventListener(SdkInitializer initializer) {
    }

    @Override
    public void onResult(Object evt) {
        DefaultImpl event = (DefaultImpl) evt;
    }
}
