package app.novel.reader;

/**
 * Marker type taken by the {@link ReaderState} constructor.
 */
public abstract class ReaderHookBase {
}
