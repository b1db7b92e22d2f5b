/*
 * Stores the reader's existing bridge back on it through setBridge, the same final step as
 * ActionRegistrar but without registering any actions.
 */
package app.reader.tasks;

import org.geometerplus.android.fbreader.FBReader;

import app.reader.action.BookReaderBridge;

public class ReaderViewSetup implements Runnable {
    public final FBReader reader;

    public ReaderViewSetup(FBReader reader) {
        this.reader = reader;
    }

    public void run() {
        BookReaderBridge bookReaderBridge = FBReader.bridgeOf(this.reader);
        if (bookReaderBridge != null) {
            FBReader.setBridge(this.reader, bookReaderBridge);
        }
    }
}
