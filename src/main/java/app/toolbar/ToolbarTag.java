/*
 * Holds a toolbar's icon bar, layout listener and hidden-icon flag.
 */
package app.toolbar;

import android.view.ViewTreeObserver;

public final class ToolbarTag {

  public ClickHandler menu;

  public ViewTreeObserver.OnGlobalLayoutListener listener;

  public boolean hidden;
}
