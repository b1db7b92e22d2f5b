/*
 * Launches the novel home screen on its bookshelf tab from the application context. Its
 * constructor takes the posting listener but keeps nothing.
 */
package app.novel.guide.listeners;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import app.browser.bridge.AppEnv;

public class OpenBookshelfRunnable implements Runnable {
    public OpenBookshelfRunnable(AddedToShelfYesClickListener addedToShelfYesClickListener) {
    }

    @Override
    public void run() {
        NovelHomeActivity.launch(AppEnv.getAppContext(), "reader", NovelHomeActivity.TabType.BOOKSHELF);
    }
}
