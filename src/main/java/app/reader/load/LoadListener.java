package app.reader.load;

/**
 * Told about the progress of opening a book; the reader passes it along when a book is opened.
 */
public interface LoadListener {
}
