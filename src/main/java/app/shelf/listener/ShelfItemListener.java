package app.shelf.listener;

/**
 * Per-item check callbacks keyed by a long id, one call per checked or unchecked item.
 */
public interface ShelfItemListener {

    void onItemChecked(long id);

    void onItemUnchecked(long id);

    /** The book's cover was tapped: open the book. */
    void onBookClick(long gid);

    /** The book's action button was tapped. */
    void onActionClick(long gid);
}
