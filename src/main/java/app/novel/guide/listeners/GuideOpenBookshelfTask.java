/*
 * Opens the novel home screen on its bookshelf tab from the application context.
 * ShelfGuideClickListener posts it with a delay, and the stored listener is never read.
 */
package app.novel.guide.listeners;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import app.browser.bridge.AppEnv;

public class GuideOpenBookshelfTask implements Runnable {

    public final ShelfGuideClickListener listener;

    public GuideOpenBookshelfTask(ShelfGuideClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        NovelHomeActivity.launch(AppEnv.getAppContext(), "reader", NovelHomeActivity.TabType.BOOKSHELF);
    }
}
