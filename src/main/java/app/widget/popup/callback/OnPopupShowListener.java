/*
 * Callback interface that declares no methods, so implementers take on no obligations.
 */
package app.widget.popup.callback;

public interface OnPopupShowListener {
}
