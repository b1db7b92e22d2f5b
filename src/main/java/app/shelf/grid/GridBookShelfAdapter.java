/*
 * Shows each book of the inherited books list as one cell of a three-column grid, using a single
 * view type. Each bind resets the reused cell, attaches the shelf callback to the book, and copies
 * the edit state and the book's checked flag onto the cell. It then shows the action button only
 * on the last row.
 */
package app.shelf.grid;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.shelf.adapter.base.NovelViewHolder;
import com.baidu.searchbox.novel.shelf.widget.grid.NovelGridBookShelfItemView;

import app.util.text.builder.TextBuilder;
import app.browser.bridge.AppEnv;
import app.novel.detail.ShelfBook;
import shelf.adapter.BookListAdapter;

public class GridBookShelfAdapter extends BookListAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context activity = parent.getContext();
        NovelGridBookShelfItemView item = new NovelGridBookShelfItemView(activity);
        RecyclerView.ViewHolder holder = new NovelViewHolder(activity, item);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        if (holder == null) {
            return;
        }

        View child = holder.itemView;
        if (child instanceof NovelGridBookShelfItemView) {
            NovelGridBookShelfItemView item = (NovelGridBookShelfItemView) child;
            item.resetViews();
            ShelfBook data = books.get(pos);
            if (callback != null) {
                data.listener = callback;
            }
            // The inherited listDirty flag drives both the edit state here and the checkbox
            // visibility below.
            item.setInEditState(this.listDirty);
            item.setData(data);
            if (AppEnv.isDebug) {
                Log.d("AbsShelfGroupAdapter", TextBuilder.of("setdata : ").append(data.toString()).toString());
            }
            if (itemListener != null) {
                item.setOnClickListener(itemListener);
            }
            item.setShowCheckBox(this.listDirty);
            item.setCheckBoxSelected(data.checked);
            item.refreshContent();
            // rows is the book count divided by three, rounded up, so 7 books give 2 + 1 = 3 rows.
            // Cell 6 sits in row 2 (6 / 3), which equals rows - 1, so its action shows; cell 5
            // sits in row 1 and hides it.
            int rows = 0;
            if (books != null) {
                rows += (books.size() / 3);
            }
            if (books != null) {
                rows += (books.size() % 3) > 0 ? 1 : 0;
            }
            int index = pos / 3;
            item.setActionVisible(index >= (rows - 1));
        }
    }

    @Override
    public int getItemCount() {
        int size = 0;
        if (books != null) {
            size = books.size();
        }
        return size;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
