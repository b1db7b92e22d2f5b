/*
 * Callback interface with a single no-argument action hook.
 */
package app.reader.menu;

public interface ActionListener {

    void onAction();
}
