package app.reader.anim;

import org.geometerplus.android.fbreader.FBReader;

import app.reader.menu.ReaderMenuController;
import app.reader.menu.ReaderUtils;

/**
 * AutoScroll.start(false) always runs; everything after it runs only when the turn succeeded.
 */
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
            // Under TTS the stop offset goes straight into AutoScroll.scrollOffset; otherwise it
            // is applied to the config view, if there is one.
            if (ShiftPageViewController.isTtsActive()) {
                AutoScroll.scrollOffset = AutoScroll.stopOffset;
            } else {
                PageTurnView pageTurn = AutoScroll.config;
                if (pageTurn != null) {
                    pageTurn.setOffset(AutoScroll.stopOffset);
                }
            }
            ReaderMenuController controller = ReaderUtils.getMenuController();
            if (controller != null) {
                controller.selectMenu();
            }

            if (reader != null) {
                reader.Pa();
            }
        }
    }
}
