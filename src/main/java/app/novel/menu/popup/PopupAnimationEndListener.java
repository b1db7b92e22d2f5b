/*
 * Ends the animated hide of a BasePopupMenu by removing its window through superDismiss, so the
 * overridden dismiss does not start another animation.
 */
package app.novel.menu.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;

public class PopupAnimationEndListener extends AnimatorListenerAdapter {
   public final BasePopupMenu menu;

   public PopupAnimationEndListener(BasePopupMenu menu) {
      this.menu = menu;
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      // Skips removal only when the context is an Activity that is finishing; any other context
      // always dismisses.
      if(!(this.menu.context instanceof Activity) || !((Activity)this.menu.context).isFinishing()) {
         this.menu.superDismiss();
         if(this.menu.popupView != this.menu.menuView) {
            this.menu.popupView.setVisibility(View.GONE);
         }

      }
   }
}
