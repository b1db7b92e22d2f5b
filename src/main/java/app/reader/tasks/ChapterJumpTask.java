/*
 * Moves the reader forward or back by a fixed number of chapters from the current one. The target
 * index is clamped to the chapter list before gotoPosition is called. Before the jump, the task
 * updates the shared book-info state, hides the thanks tail and records the clamped target in
 * PerformanceTracker.pendingChapter. That lets reportChapterLoaded time the load when that chapter
 * arrives. Afterwards the page is refreshed and a delayed page-status check is scheduled. A
 * CachedCharStorageException during any of these steps clears the bridge's callback instead of
 * moving the reader.
 */
package app.reader.tasks;



import app.reader.model.ChapterCache;
import app.reader.novel.core.menu.BookInfoHelper;
import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.text.model.CachedCharStorageException;

import app.reader.action.BookReaderBridge;
import app.reader.engine.base.callback.ReaderCallback;
import app.reader.model.ChapterList;
import app.reader.anim.ShiftPageViewController;
import app.reader.timing.PerformanceTracker;
import app.reader.state.ReaderHost;
import app.reader.stats.ThanksTail;

public class ChapterJumpTask extends ReaderTask {
    /**
     * Signed step: positive moves forward, negative moves back, and it is added to the current
     * chapter index.
     */
    public int chapterOffset;

    @Override
    public void perform(Object... args) {
        try {
            if (this.controller != null) {
                if (this.controller.getCurrentView() != null) {
                    int current = this.controller.getCurrentView().currentPage.chapterIndex;
                    // In scroll page mode, the controller's chapter index is used instead of the
                    // current view page's chapterIndex.
                    if (ShiftPageViewController.isScrollPageMode()) {
                        current = this.controller.getCurrentChapterIndex();
                    }
                    ChapterCache bookModels = this.controller.getCurrentView().pageModel;
                    if (bookModels != null) {
                        ChapterList chapterList = bookModels.bookDirectory;
                        if (chapterList != null) {
                            int target = current + this.chapterOffset;
                            BookInfoHelper.scrollToPage(target);
                            BookInfoHelper.refreshReaderState();
                            ThanksTail.getInstance().hideThanks();
                            // The recorded chapter is clamped to the list. With 10 chapters, a
                            // target of 12 records 9 and a target of -2 records 0. With an empty
                            // list, the inner min gives at most -1, so 0 is recorded.
                            PerformanceTracker.pendingChapter = Math.max(0, Math.min(target, chapterList.chapters.size() - 1));
                            int size = chapterList.chapters.size();
                            if (size > 0) {
                                // An in-range target opens at key (0,0,0). A target past the end
                                // opens the last chapter with key (-1,-1,-1), and a negative
                                // target opens chapter 0 at (0,0,0).
                                if (target >= 0 && target < size) {
                                    this.controller.gotoPosition(target, ChapterCache.joinKey(0, 0, 0));
                                } else if (target >= 0) {
                                    this.controller.gotoPosition(chapterList.chapters.size() - 1, ChapterCache.joinKey(-1, -1, -1));
                                } else {
                                    this.controller.gotoPosition(0, ChapterCache.joinKey(0, 0, 0));
                                }
                            } else if (this.chapterOffset > 0) {
                                this.controller.gotoPosition(0, ChapterCache.joinKey(-1, -1, -1));
                            } else {
                                this.controller.gotoPosition(0, ChapterCache.joinKey(0, 0, 0));
                            }
                            this.controller.refreshPage();
                            PerformanceTracker.reportPageReady();
                        }
                    }
                }
            }
        } catch (CachedCharStorageException e) {
            // The bridge comes from the static ReaderHost instance, so this works even though the
            // failure happened inside the controller.
            BookReaderBridge bookReaderBridge = (BookReaderBridge) ReaderHost.instance;
            if (bookReaderBridge != null) {
                bookReaderBridge.setCallback((ReaderCallback) null);
            }
        }
    }

    public ChapterJumpTask(FBReader reader, BookReaderBridge bookReaderBridge, int chapterOffset) {
        super(reader, bookReaderBridge);
        this.chapterOffset = chapterOffset;
    }
}
