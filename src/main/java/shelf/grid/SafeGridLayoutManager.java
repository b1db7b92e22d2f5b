/*
 * Grid layout manager that catches an IndexOutOfBoundsException thrown while laying out children,
 * logs it and does not rethrow it.
 */
package shelf.grid;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.novel.detail.NovelLog;

/**
 * 安全的 GridLayoutManager
 * <p>
 * 布局子 View 时捕获 IndexOutOfBoundsException 并记录，避免崩溃
 */
public class SafeGridLayoutManager extends GridLayoutManager {
    public SafeGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The failed layout pass ends after logging. Other exception types still propagate.
            NovelLog.logError( "error", e);
        }
    }
}
