/*
 * Base RecyclerView adapter that keeps its own copy of the shelf book list. setBooks refills that
 * copy, and setBooks or getBooks creates it on first use, so it is never null after either call.
 * The click listener and callback are only stored here.
 */
package shelf.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;

import java.util.ArrayList;
import java.util.List;

import app.shelf.listener.ShelfItemListener;
import app.novel.detail.ShelfBook;

/**
 * Bookshelf Adapter
 */
public abstract class BookListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<ShelfBook> books;

    public ShelfItemListener callback;

    public boolean listDirty = false;

    /**
     * item click listener
     */
    public NovelBaseShelfItemView.ItemClickListener itemListener;

    public void setItemListener(NovelBaseShelfItemView.ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * A null list clears the books without notifyDataSetChanged(), so observers are not told of that change.
     */
    public void setBooks(List<ShelfBook> books) {
        if (this.books == null) this.books = new ArrayList<ShelfBook>();
        if (books != null) {
            // Clear runs before addAll on the same list, so passing the list returned by getBooks
            // would leave the books empty.
            this.books.clear();
            this.books.addAll(books);
            notifyDataSetChanged();
        } else {
            this.books.clear();
        }
    }

    public List<ShelfBook> getBooks() {
        if (this.books == null) this.books = new ArrayList<ShelfBook>();
        // Returns the adapter's own list, not a copy, so a caller that changes it must notify the
        // adapter itself.
        return this.books;
    }
}
