package app.reader.state;

/**
 * Receives the new width and height after a size change.
 */
public interface SizeListener {
    void onSizeChanged(int w, int h);
}
