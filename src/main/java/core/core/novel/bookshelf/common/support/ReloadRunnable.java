package core.core.novel.bookshelf.common.support;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;

/**
 * Posted after the group page handed over to another page: the group's books are loaded again.
 */
public class ReloadRunnable implements Runnable {
    public final NovelShelfGroupActivity activity;

    public ReloadRunnable(NovelShelfGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.reloadAllData();
        }
    }
}
