package novel.sdk.reader.core.widget;

import com.baidu.searchbox.reader.view.MainMenuView;

import app.reader.control.ReaderEvent;
import app.reader.control.ReaderEventListener;

/**
 * Runs after a bookmark was added ("0") or deleted ("1") from the main menu: records the click
 * and brings the bookmark icons in line with the page.
 */
public class ReplaceItemsRunnable implements Runnable {
    public final MainMenuView menuView;
    public final ReaderEventListener listener;
    public final String addOrDelete;

    public ReplaceItemsRunnable(MainMenuView menuView, ReaderEventListener listener, String addOrDelete) {
        this.menuView = menuView;
        this.listener = listener;
        this.addOrDelete = addOrDelete;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.logEvent(ReaderEvent.EVENT_CLICK_BOOKMARK, addOrDelete);
        }
        menuView.updateBookmarkIcon();
    }
}
