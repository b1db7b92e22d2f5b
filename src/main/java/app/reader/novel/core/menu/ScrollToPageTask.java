package app.reader.novel.core.menu;

import app.reader.anim.ShiftPageViewController;
import app.reader.model.ChapterCache;

/**
 * Posted by BookInfoHelper.scrollToPage: in scroll mode the page list is rebuilt from the start of
 * the given chapter. The paged reader moves on its own, so nothing is done there.
 */
public class ScrollToPageTask implements Runnable {
    public final int chapterIndex;

    public ScrollToPageTask(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    @Override
    public void run() {
        if (!ShiftPageViewController.isScrollPageMode()) {
            return;
        }
        ShiftPageViewController controller = BookInfoHelper.getShiftViewController();
        if (controller != null) {
            controller.preparePage(chapterIndex, ChapterCache.joinKey(0, 0, 0));
        }
    }
}
