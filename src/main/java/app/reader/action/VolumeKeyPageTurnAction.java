/*
 * Action for one page-key direction, fixed at construction, and disabled while voice playback is
 * on. When auto scroll is active and a menu controller exists, the key changes the scroll speed
 * and logs two events. Otherwise, if AdPageShift.mTouchFlag is set, it turns the page through the
 * presenter using the theme's horizontal and speed options, and in scroll-page mode with a pending
 * ad it reports the turn to the FBReader.
 */
package app.reader.action;

import app.reader.action.config.PageTurningOptions;



import app.reader.state.ReaderUiHost;
import app.reader.novel.core.menu.BookInfoHelper;
import org.geometerplus.android.fbreader.FBReader;

import app.novel.reader.ad.AdPageShift;
import app.reader.control.ReaderEvent;
import app.reader.menu.ReaderMenuController;
import app.reader.anim.AutoScroll;
import app.reader.anim.ShiftPageViewController;
import app.reader.engine.view.page.ChapterKeys;
import app.reader.engine.view.page.ScrollDirection;
import app.novel.reader.ReaderState;

public class VolumeKeyPageTurnAction extends Action {
    public final boolean forward;

    public VolumeKeyPageTurnAction(BookReaderBridge presenter, boolean forward) {
        super(presenter);
        this.forward = forward;
    }

    /**
     * Replaces the base check entirely, so isAvailable is not consulted.
     */
    @Override
    public boolean isEnabled() {
        return !this.controller.isVoicePlaying();
    }

    @Override
    public void perform(Object... objArr) {
        PageTurningOptions state = this.controller.themeHolder;
        boolean forward = this.forward;
        boolean handled = false;
        // while auto scrolling, the page keys change the scroll speed instead of turning pages
        if (AutoScroll.active) {
            ReaderMenuController menuController = BookInfoHelper.getMenuController();
            if (menuController != null) {
                // Backward speeds auto scroll up and forward slows it down.
                if (!forward) {
                    menuController.speedUpAutoScroll();
                } else {
                    menuController.slowDownAutoScroll();
                }

                AutoScroll.logEvent(ReaderEvent.EVENT_CLICK_MENU_ITEM, "13", null);
                AutoScroll.logEvent(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader", "autospeedvolume");
                handled = true;
            }
        }
        // Also reached when auto scroll is active but no menu controller exists, so the key falls
        // back to a page turn.
        if (!handled) {

            if (!AdPageShift.mTouchFlag) {
                return;
            }

            // The scroll direction is rightToLeft when the horizontal option is on and up
            // otherwise; e.g. forward with horizontal off gives next with up.
            this.controller.turnPage(this.forward ? ChapterKeys.next : ChapterKeys.previous,
                    state.horizontalOption.getValue() ? ScrollDirection.rightToLeft : ScrollDirection.up,
                    state.scrollSpeedOption.getValue());
            // With TTS active and an ad pending, the reader is told which way the turn went. Going
            // back from the first page also calls setHasPreviousPage(false) before onScrollPageTurn(false).
            if (ShiftPageViewController.isScrollPageMode()) {
                if (ShiftPageViewController.sPendingAd) {
                    ReaderUiHost instance = ReaderUiHost.mInstance;
                    if (instance != null) {
                        FBReader reader = instance.getReader();
                        if (reader == null) {
                            return;
                        }
                        // Forward reports true only when a next page exists; with none, nothing is
                        // sent.
                        if (this.controller.hasNextPage() && this.forward) {
                            reader.onScrollPageTurn(true);
                        } else if (!this.forward) {
                            if (!this.controller.hasPreviousPage()) {
                                reader.setHasPreviousPage(false);
                            }
                            reader.onScrollPageTurn(false);
                        }
                    }
                }
            }
        }
    }
}
