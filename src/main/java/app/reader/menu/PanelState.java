/*
 * Two-value state for whether a panel is currently shown or hidden.
 */
package app.reader.menu;

public enum PanelState {
    Show,
    Hide
}
