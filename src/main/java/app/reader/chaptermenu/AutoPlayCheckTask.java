/*
 * Checks whether the current page ends a chapter's text and, if so, prepares the chapter-tail ad
 * for that page and posts a ResetTask on the main thread 500 ms later.
 */
package app.reader.chaptermenu;


import app.reader.novel.core.menu.BookInfoHelper;
import app.reader.page.PageItem;
import app.novel.reader.ad.AdController;
import app.novel.reader.ad.ChapterTailAdHolder;
import app.reader.ixletia.executor.MainThreadExecutor;

public class AutoPlayCheckTask implements Runnable {
    @Override
    public void run() {
        if (AdController.getInstance().isHidden() || AdController.getInstance().isPending() || AdController.getInstance().isLoading()) {
            return;
        }
        PageItem currentCursor = BookInfoHelper.getCurrentChapter();
        // A null page, or an empty start or end cursor, counts as not at the chapter end, so the
        // block below never runs on a null page.
        boolean atChapterEnd = (currentCursor == null || currentCursor.startCursor.isEmpty() || currentCursor.endCursor.isEmpty()) ? false : currentCursor.endCursor.isTextEnd();
        if (atChapterEnd) {
            if (currentCursor.isLastPage()) {
                return;
            }
            ChapterTailAdHolder.getInstance().prepareForPage(BookInfoHelper.getCurrentChapter());
            MainThreadExecutor.postDelayed(new ResetTask(this), 500L);
        }
    }

    public AutoPlayCheckTask(MenuItemClickListener listener) {
    }
}
