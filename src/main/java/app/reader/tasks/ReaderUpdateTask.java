/*
 * Calls x() on the object returned by FBReader.f for this reader, and skips the call when f
 * returns null.
 */
package app.reader.tasks;

import org.geometerplus.android.fbreader.FBReader;

public class ReaderUpdateTask implements Runnable {
    public final FBReader reader;

    public ReaderUpdateTask(FBReader reader) {
        this.reader = reader;
    }

    public void run() {
        if (FBReader.f(this.reader) != null) {
            FBReader.f(this.reader).x();
        }
    }
}
