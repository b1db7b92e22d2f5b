package app.novel.reader.ad;

import android.app.Activity;

import app.reader.manager.ReaderBridge;
import app.reader.novel.core.menu.BookInfoHelper;
import engine.core.book.model.page.ad.TailAdLevels;

// Checks the tail-ad height against the default level and, when the
// bridge and reader are available, builds the tail ad on the UI thread.
public class AdLoadStateTask implements Runnable {
    public final ChapterTailAdHolder owner;

    public AdLoadStateTask(ChapterTailAdHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Transition to pending state
        owner.adDataState = 1;

        // Only load when the computed height reaches the default level
        boolean hasLevel = owner.getPageContentHeight() >= TailAdLevels.defaultLevel;

        // The bridge and reader are looked up only when the height check passed.
        ReaderBridge bridge = hasLevel ? BookInfoHelper.getReaderBridge() : null;
        Activity reader = bridge != null ? BookInfoHelper.getReader() : null;

        boolean success = hasLevel
                && bridge != null
                && reader != null;

        if (success) {
            // Build and attach the tail ad on the UI thread
            reader.runOnUiThread(new ChapterTailAdTask(owner, bridge));
        }

        // 2 = posted, 0 = idle
        owner.adDataState = success ? 2 : 0;
    }
}
