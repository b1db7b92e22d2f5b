/*
 * Holds one shared ReaderState, created when the class loads.
 */
package app.novel.reader;

public abstract class ReaderHolder {
    public static final ReaderState readerState = new ReaderState(null);
}
