/*
 * Empty marker interface with no members and no behavior.
 */
package app.novel.menu.popup.callback;

public interface PopupMarker {
}
