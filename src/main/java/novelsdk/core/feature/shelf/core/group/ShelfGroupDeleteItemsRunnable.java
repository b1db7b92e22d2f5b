package novelsdk.core.feature.shelf.core.group;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;

import java.util.List;

import novel.shelf.group.ShelfGroupOwner;

/**
 * Off the main thread: takes the deleted books out of the groups that hold them.
 */
public class ShelfGroupDeleteItemsRunnable implements Runnable {
    public final NovelShelfGroupEditActivity activity;
    public final List<String> gids;

    public ShelfGroupDeleteItemsRunnable(NovelShelfGroupEditActivity activity, List<String> gids) {
        this.activity = activity;
        this.gids = gids;
    }

    @Override
    public void run() {
        ShelfGroupOwner.getInstance().removeGroupBooks(null, gids);
    }
}
