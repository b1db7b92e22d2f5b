/*
 * Periodic redraw scheduled by ReaderView.getPagePainter. In shift-touch mode it resets the page
 * controller and continues the shift gesture if a press with positive coordinates was recorded.
 * Otherwise it refreshes the page controller. It does nothing when there is no page controller.
 */
package app.reader.action;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;


public class RedrawTask implements Runnable {
   public final PagePainter page;

   @Override
   public void run() {
      if (this.page.controller.isShiftTouch()) {
         ZLAndroidWidget pc = ReaderView.getReader(this.page.controller).getPageController();
         if (pc != null && pc instanceof ZLAndroidWidget) {
            pc.reset();
            if (ReaderView.getTouchX(this.page.controller) > 0 && ReaderView.getTouchY(this.page.controller) > 0) {
               ((ZLAndroidWidget)pc).continueShiftGesture();
            }
         }
      } else {
         ZLAndroidWidget pc = ReaderView.getReader(this.page.controller).getPageController();
         if (pc != null) {
            pc.refresh();
         }
      }
   }

   public RedrawTask(final PagePainter painter) {
      super();
      this.page = painter;
   }
}
