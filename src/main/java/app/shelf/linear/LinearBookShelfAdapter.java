/*
 * Shows the inherited books list as a vertical list of book rows, using one view type. Each bind
 * resets the reused row, attaches the shelf callback to the book, and copies the edit state and
 * checked flag. It also sets the layout for that position: extra top padding on the first row and
 * the action button only on the last.
 */
package app.shelf.linear;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.shelf.adapter.base.NovelViewHolder;
import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfItemView;

import app.util.text.builder.TextBuilder;
import app.browser.bridge.AppEnv;
import app.novel.detail.ShelfBook;
import shelf.adapter.BookListAdapter;

public class LinearBookShelfAdapter extends BookListAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context activity = parent.getContext();
        RecyclerView.ViewHolder holder;
        NovelLinearBookShelfItemView item = new NovelLinearBookShelfItemView(activity);
        holder = new NovelViewHolder(activity, item);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        if (holder == null) {
            return;
        }
        View child = holder.itemView;
        if (child instanceof NovelLinearBookShelfItemView) {
            NovelLinearBookShelfItemView item = (NovelLinearBookShelfItemView) child;
            item.resetViews();
            ShelfBook data = this.books.get(pos);
            if (callback != null) {
                data.listener = callback;
            }
            // listDirty drives both the edit state and the checkbox visibility.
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
            // Only position 0 gets 30 pixels of top padding. Padding is set on every bind, so a
            // reused row loses it at any other position.
            item.setPadding(0, pos == 0 ? 30 : 0, 0, 0);
            // The action shows only at size - 1: with 5 books, only at position 4. Extra content
            // is hidden on every row.
            item.setActionVisible(pos == (this.books != null ? this.books.size() : 0) - 1);
            item.setExtraVisible(false);
        }
    }

    @Override
    public int getItemCount() {
        return this.books != null ? this.books.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }
}
