/*
 * Runnable that finishes the given group edit activity when run, for use wherever a task is
 * expected.
 */
package novel.shelf.group;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;

public class ShelfGroupFinishRunnable implements Runnable {
    public final NovelShelfGroupEditActivity activity;

    public ShelfGroupFinishRunnable(NovelShelfGroupEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
