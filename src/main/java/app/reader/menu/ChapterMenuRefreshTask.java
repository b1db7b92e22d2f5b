/*
 * Runnable that re-applies the theme to a chapter menu's chapter and bookmark fragments. Each
 * fragment is updated only when it exists, and each uses the menu view's own context.
 */
package app.reader.menu;

import com.baidu.searchbox.reader.view.ChangeChapterMenuView;

public class ChapterMenuRefreshTask implements Runnable {
    public final ChangeChapterMenuView menuView;

    public ChapterMenuRefreshTask(ChangeChapterMenuView changeChapterMenuView) {
        this.menuView = changeChapterMenuView;
    }

    public void run() {
        // Each fragment getter is called twice, so this null check guards the call in the next
        // line. A menu with only one fragment created still refreshes that one.
        if (ChangeChapterMenuView.getChapterFragment(this.menuView) != null) {
            ChangeChapterMenuView.getChapterFragment(this.menuView).updateTheme(this.menuView.getContext());
        }
        if (ChangeChapterMenuView.getBookmarkFragment(this.menuView) != null) {
            ChangeChapterMenuView.getBookmarkFragment(this.menuView).applyTheme(this.menuView.getContext());
        }
    }
}
