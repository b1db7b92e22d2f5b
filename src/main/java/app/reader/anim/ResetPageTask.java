package app.reader.anim;


import app.reader.novel.core.menu.BookInfoHelper;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.page.PageItem;

/**
 * Clears the page danmu by passing a null item.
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
