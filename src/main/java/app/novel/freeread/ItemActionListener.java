/*
 * Callback that receives the shelf menu item the user clicked.
 */
package app.novel.freeread;

public interface ItemActionListener {
    void onItemClick(ShelfMenuItem item);
}
