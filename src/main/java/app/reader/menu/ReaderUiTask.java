package app.reader.menu;

import org.geometerplus.android.fbreader.FBReader;

/**
 * Closes the reader's menu while the scroll reader builds a chapter's pages (ShowMenuAction opens
 * it again once the first page is drawn).
 */
public class ReaderUiTask implements Runnable {
    public final FBReader reader;

    public ReaderUiTask(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        if (reader != null && reader.menuShown) {
            reader.hideMenu();
        }
    }
}
