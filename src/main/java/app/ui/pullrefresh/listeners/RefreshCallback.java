/*
 * Empty callback interface; it declares no methods.
 */
package app.ui.pullrefresh.listeners;

public interface RefreshCallback {
}
