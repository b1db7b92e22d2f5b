/*
 * Snapshot keyed by a string that holds a shelf item's current and latest states side by side.
 */
package app.shelf.model;

public class ShelfSnapshot {
    public ShelfItem current;
    public String key;
    public ShelfItem latest;

    public ShelfSnapshot(String key, ShelfItem current, ShelfItem latest, ShelfRequest request) {
        super();
        this.key = key;
        this.current = current;
        this.latest = latest;
    }
}
