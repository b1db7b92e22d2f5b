/*
 * Marker interface with no methods; the list listeners cast it to MenuActionHandler to use it.
 */
package app.reader.menu;

public interface MenuActionListener {
}
