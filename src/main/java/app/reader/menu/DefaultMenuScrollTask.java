/*
 * Runnable that positions a default menu view's chapter list relative to the current chapter,
 * using how many list rows are currently laid out.
 */
package app.reader.menu;

import com.baidu.searchbox.reader.ixletia.view.litemenu.NADefaultMenuView;

public class DefaultMenuScrollTask implements Runnable {
    public DefaultMenuScrollTask(NADefaultMenuView view) {
        this.menuView = view;
    }

    public void run() {
        int visibleChildren = NADefaultMenuView.getChapterListView(this.menuView).getChildCount();
        // The current chapter is compared against half the laid-out rows: with 10 rows, chapter 3
        // is below 5, so the list jumps to its first row.
        if (NADefaultMenuView.getCurrentChapter(this.menuView) < visibleChildren / 2) {
            NADefaultMenuView.setChapterListSelection(this.menuView, 0);
        } else {
            NADefaultMenuView.getCurrentChapter(this.menuView);
            NADefaultMenuView.getChapterTitles(this.menuView).size();
            if (!NADefaultMenuView.isSortAscending(this.menuView)) {
                NADefaultMenuView.getChapterTitles(this.menuView).size();
                NADefaultMenuView.getCurrentChapter(this.menuView);
            }
        }
    }

    public final NADefaultMenuView menuView;
}
