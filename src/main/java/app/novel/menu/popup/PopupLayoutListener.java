/*
 * Waits for a BasePopupMenu's content to be laid out, then starts its entry animation once.
 */
package app.novel.menu.popup;

import android.view.View;
import android.view.ViewTreeObserver;

public class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final BasePopupMenu menu;
   public final View anchorView;

   public PopupLayoutListener(BasePopupMenu menu, View anchorView) {
      this.menu = menu;
      this.anchorView = anchorView;
   }

   @Override
   public void onGlobalLayout() {
      this.menu.animateIn();
      // Unregisters right after the first call, so later layout passes do not replay the
      // animation.
      this.anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
   }
}
