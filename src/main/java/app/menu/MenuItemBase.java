/*
 * Abstract type joining MenuAction, MenuCallback and View.OnKeyListener, leaving onKey to concrete
 * subclasses.
 */
package app.menu;

import android.view.View;

import app.menu.listener.MenuAction;
import app.menu.listener.MenuCallback;

public abstract class MenuItemBase implements MenuAction, MenuCallback, View.OnKeyListener{
}
