package app.reader.anim;

/**
 * The scroll state of the shift page list: its scroll state (0 idle, as the list reports it) and
 * its measured height in pixels.
 */
public class ScrollInfo {
    public int state;
    public int height;
}
