package app.novel.shelf.tab.callback;

/**
 * Event on the bridge bus telling shelf listeners that the account (login) state changed.
 */
public class ShelfEvent {
}
