/*
 * Posted by animateIn to start the menu's prepared entry animation on a later UI loop pass.
 */
package app.novel.menu.popup;

public class PopupShowRunnable implements Runnable {
   public final BasePopupMenu menu;

   public PopupShowRunnable(BasePopupMenu menu) {
      this.menu = menu;
   }

   @Override
   public void run() {
      if(this.menu.animatorSet != null) {
         this.menu.animatorSet.start();
      }

   }
}
