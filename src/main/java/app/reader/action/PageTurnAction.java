/*
 * Turns one page forward or back. isEnabled() returns the fixed result during voice playback, and
 * otherwise true only for the byTap and byTapAndFlick modes. perform() reads the orientation and
 * scroll speed from the theme holder. It hands the turn to the page widget when tap coordinates
 * are given, and to the controller otherwise.
 */
package app.reader.action;

import app.reader.action.config.PageTurningOptions;


import app.reader.settings.PageTurnMode;
import app.novel.reader.ReaderState;
import app.reader.engine.view.page.ChapterKeys;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import app.reader.engine.view.page.ScrollDirection;
/**
 * Turns to the next or previous page.
 */
public class PageTurnAction extends Action {
    public final boolean forward;
    public final boolean fixedResult;

    public PageTurnAction(BookReaderBridge controller, boolean forward) {
        super(controller);
        this.forward = forward;
        // With the two-argument constructor, isEnabled() returns false while voice plays.
        this.fixedResult = false;
    }

    public PageTurnAction(BookReaderBridge controller, boolean forward, boolean fixedResult) {
        super(controller);
        this.forward = forward;
        this.fixedResult = fixedResult;
    }

    @Override
    public boolean isEnabled() {
        // While voice playback runs, the result is the one given to the constructor
        if (controller.isVoicePlaying()) {
            return fixedResult;
        }
        PageTurnMode tapType = controller.themeHolder.pageTurnModeOption.getValue();
        return tapType == PageTurnMode.byTap || tapType == PageTurnMode.byTapAndFlick;
    }

    @Override
    public void perform(Object... args) {
        PageTurningOptions state = controller.themeHolder;
        boolean isHorizontal = state.horizontalOption.getValue();
        int speed = state.scrollSpeedOption.getValue();

        // Called with explicit x and y coordinates
        if (args.length == 2 && args[0] instanceof Integer && args[1] instanceof Integer) {
            int x = (Integer) args[0];
            int y = (Integer) args[1];
            ChapterKeys key = forward ? ChapterKeys.next : ChapterKeys.previous;
            // The orientation alone sets the direction: right to left when horizontal, up when
            // vertical, whether forward or back; forward only picks the next or previous key.
            ScrollDirection dir = isHorizontal ? ScrollDirection.rightToLeft : ScrollDirection.up;

            ZLAndroidWidget pc = controller.getPageController();
            // Without a page widget the turn is dropped silently.
            if (pc != null) {
                pc.turnPage(key, x, y, dir, speed);
            }
        } else {
            // Default flow
            ChapterKeys key = forward ? ChapterKeys.next : ChapterKeys.previous;
            ScrollDirection dir = isHorizontal ? ScrollDirection.rightToLeft : ScrollDirection.up;
            controller.turnPage(key, dir, speed);
        }
    }
}
