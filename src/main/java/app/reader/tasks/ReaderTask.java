/*
 * Base class for bridge actions that also need the reader activity.
 */
package app.reader.tasks;

import java.lang.ref.WeakReference;

import org.geometerplus.android.fbreader.FBReader;

import app.reader.action.Action;
import app.reader.action.BookReaderBridge;

public abstract class ReaderTask extends Action {
    /**
     * A weak reference, so a pending task does not keep the activity alive; subclasses check get()
     * for null before use.
     */
    public final WeakReference<FBReader> readerRef;

    public ReaderTask(FBReader reader, BookReaderBridge bookReaderBridge) {
        super(bookReaderBridge);
        this.readerRef = new WeakReference<>(reader);
    }
}
