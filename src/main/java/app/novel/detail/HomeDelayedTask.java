/*
 * Calls NovelFileUtils.offlineBooksMove(10) each time it runs, and holds no state of its own.
 */
package app.novel.detail;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;

import app.novel.offline.NovelFileUtils;

public class HomeDelayedTask implements Runnable {

    @Override
    public void run() {
        NovelFileUtils.offlineBooksMove(10);
    }

    public HomeDelayedTask(NovelHomeActivity activity) {
    }
}
