/*
 * Calls y() and then x() on the object returned by FBReader.f for this reader, in that order.
 */
package app.reader.tasks;

import org.geometerplus.android.fbreader.FBReader;

public class ReaderRefreshTask implements Runnable {
    public final FBReader reader;

    public ReaderRefreshTask(FBReader reader) {
        this.reader = reader;
    }

    public void run() {
        FBReader.f(this.reader).y();
        FBReader.f(this.reader).x();
    }
}
