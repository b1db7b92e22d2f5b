/*
 * Opens the novel home screen on its bookshelf tab with "reader" as the source, using the
 * application context.
 */
package app.novel.guide.listeners;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import app.browser.bridge.AppEnv;

public class OpenBookshelfTask implements Runnable {
    public OpenBookshelfTask(ShowToastClickListener listener) {
    }

    @Override
    public void run() {
        NovelHomeActivity.launch(AppEnv.getAppContext(), "reader", NovelHomeActivity.TabType.BOOKSHELF);
    }
}
