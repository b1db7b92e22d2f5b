package app.novel.reader;

/**
 * Marker of the types the novel part passes around as book-related operations and event handlers.
 */
public interface BookOperation {
}
