package app.reader.menu;

import com.baidu.searchbox.reader.view.BMenuView;

import app.reader.action.BookReaderBridge;
import app.reader.model.ChapterCache;
import app.reader.novel.core.menu.BookInfoHelper;

/**
 * A chapter picked in the chapter menu: the reader goes to the start of that chapter and the menu
 * closes.
 */
public class ChangeChapterClickListener implements BMenuView.FontSizeChangedListener {
    public final ReaderMenuController controller;

    public ChangeChapterClickListener(ReaderMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onMenuClick(int chapterIndex) {
        BookReaderBridge reader = controller.readerView;
        if (reader != null && chapterIndex >= 0) {
            reader.gotoPosition(chapterIndex, ChapterCache.joinKey(0, 0, 0));
            BookInfoHelper.scrollToPage(chapterIndex);
            BookInfoHelper.refreshReaderState();
        }
        controller.hideCurrentMenu();
    }
}
