/*
 * Hands the page's bottom-button data to the detail activity, but only when the bridge's context
 * is that activity.
 */
package novel.jsbridge;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import app.shelf.model.ReadingProgress;

/**
 * The page sent its bottom buttons (showBottomButton): the detail page shows them.
 */
public class BottomButtonRunnable implements Runnable {
    public final NovelJsInterface owner;
    public final ReadingProgress buttons;

    public BottomButtonRunnable(NovelJsInterface owner, ReadingProgress buttons) {
        this.owner = owner;
        this.buttons = buttons;
    }

    @Override
    public void run() {
        // Null data, or a bridge in any other context, does nothing; the instanceof test keeps the
        // cast from failing.
        if (buttons != null && owner.getContext() instanceof DiscoveryNovelDetailActivity) {
            ((DiscoveryNovelDetailActivity) owner.getContext()).showBottomButtons(buttons);
        }
    }
}
