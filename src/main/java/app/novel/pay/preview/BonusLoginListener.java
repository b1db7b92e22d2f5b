package app.novel.pay.preview;

import com.baidu.searchbox.discovery.novel.view.pay.BonusPreviewManager;
import app.bridge.TypedBridgeHandler;
import app.novel.shelf.tab.callback.ShelfEvent;
import app.novel.detail.NovelLog;

public class BonusLoginListener implements TypedBridgeHandler {

    public final BonusPreviewManager manager;

    public BonusLoginListener(BonusPreviewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(Object obj) {
        // The cast throws ClassCastException if the event is not a ShelfEvent.
        ShelfEvent event = (ShelfEvent) obj;
        NovelLog.logDebugWithTag("BonusPreviewManager", "onLoginEvent");
        if (event != null) {
            // The login the bonus asked for is done: the bonus offer leaves the preview.
            manager.hide();
        }
    }
}
