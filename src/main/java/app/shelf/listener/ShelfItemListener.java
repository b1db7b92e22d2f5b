package app.shelf.listener;

/**
 * Per-item check callbacks keyed by a long id, one call per checked or unchecked item.
 */
public interface ShelfItemListener {

    void onItemChecked(long id);

    void onItemUnchecked(long id);
}
