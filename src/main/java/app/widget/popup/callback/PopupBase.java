/*
 * Abstract base class with no fields, methods or behaviour of its own.
 */
package app.widget.popup.callback;

public abstract class PopupBase {
}
