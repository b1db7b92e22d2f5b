package app.reader.menu2;

/**
 * Marker type; callers cast it to MenuActionHandler.
 */
public interface MenuActionListener {
}
