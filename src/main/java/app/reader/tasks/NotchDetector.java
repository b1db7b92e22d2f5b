/*
 * Checks whether the reader's screen has a notch and writes the answer into the bridge's
 * pendingFlag. The bridge is fetched before the check runs.
 */
package app.reader.tasks;

import android.app.Activity;

import org.geometerplus.android.fbreader.FBReader;

import app.reader.action.BookReaderBridge;
import app.data.model.TaskRegistry;
import app.reader.stats.ReaderLog;

public class NotchDetector implements Runnable {
    public final FBReader reader;

    public NotchDetector(FBReader reader) {
        this.reader = reader;
    }

    public void run() {
        boolean hasNotch = false;
        BookReaderBridge bookReaderBridge = FBReader.bridgeOf(this.reader);
        Activity activity = this.reader.asActivity();
        try {
            hasNotch = TaskRegistry.hasNotch(activity);
        } catch (Exception e) {
            ReaderLog.error("ReaderUtility", "hasNotchInScreen Exception");
        }
        bookReaderBridge.pendingFlag = hasNotch;
    }
}
