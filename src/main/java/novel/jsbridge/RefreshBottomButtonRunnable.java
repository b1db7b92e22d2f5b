/*
 * Passes the page's changed bottom-button data to the detail activity, the same call
 * BottomButtonRunnable makes for the first set.
 */
package novel.jsbridge;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import app.shelf.model.ReadingProgress;

/**
 * The page changed its bottom buttons (refreshBottomButton): the detail page shows them again.
 */
public class RefreshBottomButtonRunnable implements Runnable {
    public final NovelJsInterface owner;
    public final ReadingProgress buttons;

    public RefreshBottomButtonRunnable(NovelJsInterface owner, ReadingProgress buttons) {
        this.owner = owner;
        this.buttons = buttons;
    }

    @Override
    public void run() {
        // Skipped for null data or when the bridge's context is not the detail activity, so the
        // cast cannot fail.
        if (buttons != null && owner.getContext() instanceof DiscoveryNovelDetailActivity) {
            ((DiscoveryNovelDetailActivity) owner.getContext()).showBottomButtons(buttons);
        }
    }
}
