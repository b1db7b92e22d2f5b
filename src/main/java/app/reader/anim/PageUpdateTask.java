/*
 * Runnable that moves the controller to the page item's status and version position and then shows
 * that item's page danmu; the widget argument is accepted but not kept.
 */
package app.reader.anim;


import app.reader.novel.core.menu.BookInfoHelper;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.action.BookReaderBridge;
import app.reader.page.PageItem;

public class PageUpdateTask implements Runnable {
    public final BookReaderBridge controller;
    public final PageItem pageData;

    @Override
    public void run() {
        // Navigation runs first, so the danmu is shown after the position changes.
        this.controller.gotoPosition(this.pageData.status, this.pageData.version);
        BookInfoHelper.showPageDanmu(this.pageData);
    }

    public PageUpdateTask(ZLAndroidWidget widget, BookReaderBridge controller, PageItem pageData) {
        this.controller = controller;
        this.pageData = pageData;
    }
}
