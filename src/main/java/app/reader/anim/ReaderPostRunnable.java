/*
 * Calls Sa() on the held FBReader when run, and does nothing if the reader is null.
 */
package app.reader.anim;

import org.geometerplus.android.fbreader.FBReader;

public final class ReaderPostRunnable implements Runnable {
    public final FBReader reader;
    
    public ReaderPostRunnable(FBReader reader) {
        this.reader = reader;
    }
    
    @Override
    public void run() {
        if (reader != null) {
            reader.Sa();
        }
    }
}
