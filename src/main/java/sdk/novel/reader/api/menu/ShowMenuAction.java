package sdk.novel.reader.api.menu;

import org.geometerplus.android.fbreader.FBReader;

/**
 * Shows the reader's menu again once the scroll reader has drawn its first page (the menu was
 * closed while the page list was built).
 */
public class ShowMenuAction implements Runnable {
    public final FBReader reader;

    public ShowMenuAction(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        if (reader != null && !reader.isFinishing() && !reader.menuShown) {
            reader.toggleMenu();
        }
    }
}
