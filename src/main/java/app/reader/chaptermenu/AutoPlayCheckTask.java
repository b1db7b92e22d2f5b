package app.reader.chaptermenu;


import app.reader.novel.core.menu.BookInfoHelper;
import app.reader.page.PageItem;
import engine.core.page.model.item.cursor.PageCursor;
import app.novel.reader.ad.AdController;
import app.novel.reader.ad.ChapterTailAdHolder;
import app.reader.ixletia.executor.MainThreadExecutor;

public class AutoPlayCheckTask implements Runnable {
    @Override
    public void run() {
        if (AdController.getInstance().isHidden() || AdController.getInstance().isPending() || AdController.getInstance().isLoading()) {
            return;
        }
        PageItem currentCursor = PageCursor.getCurrent();
        boolean isBookmarked = (currentCursor == null || currentCursor.start.isEmpty() || currentCursor.end.isEmpty()) ? false : BookInfoHelper.getCurrentBookModel().isBookmarked(currentCursor.end);
        if (isBookmarked) {
            if (PageCursor.isLast()) {
                return;
            }
            ChapterTailAdHolder.getInstance().setPendingItem(PageCursor.getCurrent());
            MainThreadExecutor.postDelayed(new ResetTask(this), 500L);
        }
    }

    public AutoPlayCheckTask(MenuItemClickListener listener) {
    }
}
