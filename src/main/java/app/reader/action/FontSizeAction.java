/*
 * Applies a new size chosen for the reader and redraws it. perform() writes the constructor's
 * value into the line-spacing option of the shared FontSizeConfig, marks the current chapter for
 * re-layout, refreshes the main view and repaints; in scroll page mode the shift controller's
 * pages are redrawn as well.
 */
package app.reader.action;


import app.reader.novel.core.menu.BookInfoHelper;
import app.reader.page.PageItem;
import app.reader.font.FontSizeConfig;
import app.reader.anim.ShiftPageViewController;

/**
 * Change font size
 */
public class FontSizeAction extends Action {
    public final int fontSize;

    public FontSizeAction(BookReaderBridge controller, int fontSize) {
        super(controller);
        this.fontSize = fontSize;
    }

    @Override
    public void perform(Object... args) {
        FontSizeConfig config = FontSizeConfig.getInstance();
        config.lineSpacingOption.setValue(fontSize);

        PageItem chapter = BookInfoHelper.getCurrentChapter();
        // Only an active chapter gets pageState 2; a missing or inactive chapter is left as it is.
        if (chapter != null && chapter.active) {
            chapter.pageState = 2;
        }

        controller.primaryView.refresh();
        BookInfoHelper.resetAndRepaint(true);

        if (ShiftPageViewController.isScrollPageMode()) {
            ShiftPageViewController shiftController = BookInfoHelper.getShiftViewController();
            if (shiftController != null) {
                shiftController.redrawPages();
            }
        }
    }
}
