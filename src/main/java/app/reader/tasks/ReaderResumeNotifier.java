package app.reader.tasks;


import app.reader.novel.core.menu.BookInfoHelper;
import org.geometerplus.android.fbreader.FBReader;

import app.reader.manager.ReaderBridge;

/**
 * Tells the reader bridge that the reader resumed, passing the activity from asActivity().
 */
public class ReaderResumeNotifier implements Runnable {
    public final FBReader reader;

    public ReaderResumeNotifier(FBReader reader) {
        this.reader = reader;
    }

    public void run() {
        ReaderBridge readerBridge = BookInfoHelper.getReaderBridge();
        // Without a bridge the notification is dropped.
        if (readerBridge != null) {
            readerBridge.putValue("NOTIFY_READER_ON_RESUME", this.reader.asActivity());
        }
    }
}
