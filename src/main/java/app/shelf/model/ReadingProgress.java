package app.shelf.model;

/**
 * Tracks a title's start, end and current reading positions and whether it is finished.
 */
public class ReadingProgress {
    public String id;
    public boolean finished;
    public ReaderRegistryHolder startPoint;
    public ReaderRegistryHolder endPoint;
    public ReaderRegistryHolder currentPoint;
    public String title;
}
