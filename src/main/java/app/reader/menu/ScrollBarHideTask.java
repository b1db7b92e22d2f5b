/*
 * Runnable that calls the fast scroll bar's fadeOut with 500, so the hiding can be posted or
 * delayed on a handler.
 */
package app.reader.menu;

import com.baidu.searchbox.reader.ixletia.view.litemenu.NovelListFastSrollBar;

public class ScrollBarHideTask implements Runnable {
    public final NovelListFastSrollBar scrollBar;

    public ScrollBarHideTask(NovelListFastSrollBar scrollBar) {
        this.scrollBar = scrollBar;
    }

    @Override
    public void run() {
        scrollBar.fadeOut(500);
    }
}
