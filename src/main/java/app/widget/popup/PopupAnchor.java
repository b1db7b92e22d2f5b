/*
 * Generic interface bounded by a View subclass, declaring no methods at all.
 */
package app.widget.popup;

import android.view.View;

public interface PopupAnchor<T extends View> {
}
