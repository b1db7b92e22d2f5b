/*
 * Runs when a page turn ends. It always calls AutoScroll.start(false). Only if the turn succeeded
 * does it pause auto-scroll and put the offset at stopOffset: on AutoScroll.scrollOffset in scroll
 * page mode, or on the PageTurnView config when one is set. It then selects the current
 * controller's menu and shows the reader menu. Null config, controller or reader each skip only
 * their own step.
 */
package app.reader.anim;


import app.reader.novel.core.menu.BookInfoHelper;
import org.geometerplus.android.fbreader.FBReader;

import app.reader.menu.ReaderMenuController;

public final class PageTurnEndRunnable implements Runnable {
    public final boolean turnSucceeded;
    public final FBReader reader;
    
    public PageTurnEndRunnable(boolean response, FBReader reader) {
        this.turnSucceeded = response;
        this.reader = reader;
    }
    
    @Override
    public void run() {
        AutoScroll.start(false);
        if (turnSucceeded) {
            AutoScroll.paused = true;
            if (ShiftPageViewController.isScrollPageMode()) {
                AutoScroll.scrollOffset = AutoScroll.stopOffset;
            } else {
                PageTurnView pageTurn = AutoScroll.config;
                if (pageTurn != null) {
                    pageTurn.setOffset(AutoScroll.stopOffset);
                }
            }
            ReaderMenuController controller = BookInfoHelper.getMenuController();
            if (controller != null) {
                controller.selectMenu();
            }

            if (reader != null) {
                reader.showMenu();
            }
        }
    }
}
