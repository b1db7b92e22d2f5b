/*
 * Passes a cancel event to the reader bridge's onLoadCanceled, and does nothing when the reader
 * has no bridge.
 */
package app.reader.tasks;

import org.geometerplus.android.fbreader.FBReader;

import app.reader.menu.CancelListener;

public class ReaderCancelListener implements CancelListener {
    public final FBReader reader;

    public ReaderCancelListener(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void onCancel() {
        if (FBReader.bridgeOf(this.reader) != null) {
            FBReader.bridgeOf(this.reader).onLoadCanceled();
        }
    }
}
