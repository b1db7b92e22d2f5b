/*
 * Generic interface bound to View subtypes; it declares no members.
 */
package app.ui.pullrefresh.listeners;

import android.view.View;

public interface ViewContainer<T extends View> {
}
