/*
 * Calls NovelFileUtils.deleteOfflineBooks each time it runs, and holds no state of its own.
 */
package app.novel.detail;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import app.novel.offline.NovelFileUtils;

public class HomeInitTask implements Runnable {

    @Override
    public void run() {
        NovelFileUtils.deleteOfflineBooks();
    }

    public HomeInitTask(NovelHomeActivity activity) {
    }
}
