package core.core.novel.reader.event;

/**
 * Posted when the current book's shelf state has changed; the reader's add-to-shelf buttons then
 * show the book's state again.
 */
public class ReaderRegistryHolder {
}
