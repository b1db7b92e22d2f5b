package app.novel.shelf.event;

/**
 * Posted when the shelf's cloud sync has finished; the shelf then loads the synced books.
 */
public class SyncCompleteEvent {
}
