/*
 * Takes the source at the picked index from the controller's source list and stores its address as
 * the current chapter's source url and as the controller's chapter url. It then has the reader
 * request that chapter again. The menu is hidden whether or not anything changed.
 */
package app.reader.menu;

import com.baidu.searchbox.reader.view.BMenuView;

import app.reader.action.BookReaderBridge;
import app.reader.manager.ChapterEntry;
import app.reader.model.ChapterCache;
import app.reader.model.ChapterInfo;
import app.reader.model.ChapterList;
import app.reader.textview.ReaderModel;

/**
 * A source picked in the change-source menu: the current chapter is read from that source's
 * address and loaded again; the menu closes.
 */
public class ChangeSrcClickListener implements BMenuView.FontSizeChangedListener {
    public final ReaderMenuController controller;

    public ChangeSrcClickListener(ReaderMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onMenuClick(int index) {
        BookReaderBridge reader = controller.readerView;
        // A negative index, or one at or past the list's size, changes nothing.
        if (reader != null && controller.sourceList != null && index >= 0 && index < controller.sourceList.size()) {
            ChapterEntry entry = controller.sourceList.get(index);
            ReaderModel model = reader.primaryView;
            ChapterCache cache = model != null ? model.pageModel : null;
            ChapterList chapters = cache != null ? cache.bookDirectory : null;
            // This is -1 when there is no model, so the range check below fails and no chapter is
            // touched.
            int chapterIndex = model != null ? model.currentPage.chapterIndex : -1;
            // The chapter index must lie inside the book's chapter list; with 10 chapters, only 0
            // to 9 pass.
            if (entry != null && chapters != null && chapterIndex >= 0 && chapterIndex < chapters.chapters.size()) {
                ChapterInfo info = chapters.getChapter(chapterIndex);
                if (info != null) {
                    info.sourceUrl = entry.src;
                    controller.chapterUrl = entry.src;
                    reader.requestChapter(chapterIndex);
                }
            }
        }
        controller.hideCurrentMenu();
    }
}
