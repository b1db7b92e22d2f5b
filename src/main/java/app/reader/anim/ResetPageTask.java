package app.reader.anim;


import app.reader.novel.core.menu.BookInfoHelper;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.page.PageItem;

/**
 * Shows the page danmu of the page on screen (a null item stands for the current page); the page widget posts it after a page turn.
 */
public class ResetPageTask implements Runnable {

    @Override
    public void run() {
        BookInfoHelper.showPageDanmu((PageItem) null);
    }

    /**
     * The widget argument is ignored.
     */
    public ResetPageTask(ZLAndroidWidget widget) {
    }
}
