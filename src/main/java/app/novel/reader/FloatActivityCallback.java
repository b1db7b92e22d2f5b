/*
 * Bridge handler tied to a ReaderFloatActivity, which it keeps in a final field; onResult casts
 * each request to ShelfEvent and acts only when the request is non-null.
 */
package app.novel.reader;

import app.novel.shelf.tab.callback.ShelfEvent;
import app.bridge.TypedBridgeHandler;
import com.baidu.searchbox.story.ReaderFloatActivity;

public class FloatActivityCallback implements TypedBridgeHandler {
    public final ReaderFloatActivity activity;

    @Override
    public void onResult(Object request) {
        if ((ShelfEvent) request != null) {
            throw null;
        }
    }

    public FloatActivityCallback(ReaderFloatActivity activity) {
        this.activity = activity;
    }
}
