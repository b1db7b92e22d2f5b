/*
 * Updates the bridge's flags, but only under all four conditions checked in run.
 */
package app.reader.tasks;


import app.reader.novel.core.menu.BookInfoHelper;
import org.geometerplus.android.fbreader.FBReader;

import app.reader.manager.ReaderBridge;
import novel.shelf.guide.NovelHelper;

public class ToolbarUpdater implements Runnable {
    public final FBReader reader;

    public ToolbarUpdater(FBReader reader) {
        this.reader = reader;
    }

    public void run() {
        ReaderBridge readerBridge;
        // Each condition must hold in order: the activity is not finishing, the current activity
        // is a reader, a bridge exists, and the page is locked.
        if (!this.reader.isFinishing() && (NovelHelper.getCurrentActivity() instanceof FBReader) && (readerBridge = BookInfoHelper.getReaderBridge()) != null && readerBridge.isPageLocked()) {
            // Because isPageLocked already returned true above, the first argument is true here
            // unless the lock changes between the two calls.
            readerBridge.setFlags(readerBridge.isPageLocked(), true);
        }
    }
}
