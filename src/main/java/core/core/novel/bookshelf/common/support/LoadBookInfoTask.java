package core.core.novel.bookshelf.common.support;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;

import java.util.List;

import app.novel.detail.ShelfBook;
import app.task.TaskPayload;
import app.task.TaskProcessor;
import app.task.TaskResult;
import novel.shelf.group.ShelfGroupOwner;

/**
 * Reads the books of the open group (off the main thread) and hands them on as args[0].
 */
public class LoadBookInfoTask extends TaskProcessor {
    public final NovelShelfGroupActivity activity;

    public LoadBookInfoTask(NovelShelfGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public TaskResult process(TaskResult taskResult) {
        List<ShelfBook> books = ShelfGroupOwner.getInstance().getBooksInGroup(activity.groupId);
        // the chain's first step gets no payload to fill, so it hands on its own
        return new TaskResult(new TaskPayload((Object) books));
    }
}
