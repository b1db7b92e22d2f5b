package core.core.novel.bookshelf.common.support;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;

import java.util.List;

import app.novel.detail.ShelfBook;
import app.task.TaskProcessor;
import app.task.TaskResult;

/**
 * On the main thread, after LoadBookInfoTask: shows the group's books (or the empty page, whose
 * title button then deletes the group), the first time at the list position the page was opened
 * with.
 */
public class LoadBookInfoCallback extends TaskProcessor {
    public final NovelShelfGroupActivity activity;

    public LoadBookInfoCallback(NovelShelfGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public TaskResult process(TaskResult taskResult) {
        if (activity.isFinishing() || activity.shelfAdapter == null) {
            return taskResult;
        }
        Object[] args = taskResult != null ? taskResult.getArgs() : null;
        List<ShelfBook> books = args != null && args.length > 0 ? (List<ShelfBook>) args[0] : null;
        activity.shelfAdapter.setBooks(books);
        activity.shelfAdapter.notifyDataSetChanged();
        boolean empty = books == null || books.isEmpty();
        if (empty) {
            // the empty page, with the title button turned into "delete group"
            activity.showDeleteMode();
        } else {
            if (activity.shelfList != null) {
                activity.shelfList.setVisibility(View.VISIBLE);
            }
            if (activity.noBookLayout != null) {
                activity.noBookLayout.setVisibility(View.GONE);
            }
        }
        if (!empty && !activity.scrolledToPosition && activity.shelfList != null) {
            activity.scrolledToPosition = true;
            RecyclerView.LayoutManager manager = activity.shelfList.getLayoutManager();
            if (manager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) manager).scrollToPositionWithOffset(activity.listPosition, activity.listTop);
            }
        }
        return taskResult;
    }
}
