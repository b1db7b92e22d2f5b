/*
 * Handles a bridge result by passing the current night-mode state to the holder's onChanged.
 */
package ad.reader.view;

import app.bridge.TypedBridgeHandler;
import app.novel.reader.DownloadPlaceholder;
import app.theme.NightMode;

public class AdEventCallback implements TypedBridgeHandler {

    public final ReaderAdViewProcessor adHolder;

    public AdEventCallback(ReaderAdViewProcessor adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public void onResult(Object data) {
        // The cast throws ClassCastException if the result is not a DownloadPlaceholder.
        DownloadPlaceholder download = (DownloadPlaceholder) data;
        adHolder.onChanged(NightMode.isNightMode());
    }
}
