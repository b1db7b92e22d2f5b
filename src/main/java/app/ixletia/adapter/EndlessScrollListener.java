/*
 * Fetches one more chapter above or below the pages already held by the reader's adapter. loadUp
 * targets the chapter before the first item and loadMore the chapter after the last. Each is
 * throttled to one attempt per 100 ms and guarded by a loading flag kept on the reader view. Each
 * starts IxleTiaView.loadChapter with LoadUpCallback or EndlessLoadCallback, and those callbacks
 * clear the flag again. Both methods cast this to ReaderEndlessScrollListener to reach the reader
 * view.
 */
package app.ixletia.adapter;



import app.reader.model.ChapterCache;
import app.reader.novel.core.menu.BookInfoHelper;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;
import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

import java.util.concurrent.CopyOnWriteArrayList;

import app.reader.manager.BookInfo;
import app.reader.stats.ReaderLog;
import reader.bookrepository.ReaderBookRepository;
import app.util.text.builder.TextBuilder;
import app.util.CidUtils;
import app.reader.model.ChapterInfo;
import app.reader.model.ChapterList;
import app.reader.page.PageItem;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public boolean reverse;
    public volatile long lastLoadUpTime;
    public volatile long lastLoadMoreTime;

    /**
     * Loads the chapter just before the first adapter item. With items in chapters [4, 4, 5] the
     * target is 3. With a first item in chapter 0 the target is -1, so nothing loads. With no
     * items the target stays 0.
     */
    public void loadUp() {
        // Calls within 100 ms of the previous accepted call are dropped. lastLoadUpTime is updated
        // only after this check passes.
        if (System.currentTimeMillis() - lastLoadUpTime < 100L) {
            return;
        }
        ReaderLog.debug("EndlessScrollListener", "onLoadUp");
        lastLoadUpTime = System.currentTimeMillis();
        // The cast throws ClassCastException for any other subclass.
        ReaderEndlessScrollListener listener = (ReaderEndlessScrollListener) this;
        long elapsed = System.currentTimeMillis() - IxleTiaView.getLoadUpStartTime(listener.readerView);
        int chapterIndex = 0;
        // A load that has been running for too long is considered finished
        if (elapsed > 5000L) {
            IxleTiaView.setLoadingUp(listener.readerView, false);
        }
        // Proceeds only when no upward load is in flight and the view allows loading up.
        if (!IxleTiaView.isLoadingUp(listener.readerView) && IxleTiaView.canLoadUp(listener.readerView)) {
            ReaderPageAdapter adapter = IxleTiaView.getAdapter(listener.readerView);
            CopyOnWriteArrayList<PageItem> items = adapter.items;
            if (items != null && items.size() != 0) {
                chapterIndex = adapter.items.get(0).chapterIndex - 1;
            }
            ChapterInfo chapter;
            // A non-hijacked book loads whenever the target is 0 or more. A hijacked book also
            // loads when the following chapter is unknown or has a source URL, and a known
            // following chapter with an empty source URL stops it. The assignment inside the
            // condition runs only for hijacked books.
            if ((!BookInfoHelper.getIxleTiaActivity().getBookInfo().hijacked
                    || (chapter = BookInfoHelper.getChapterByIndex(chapterIndex + 1)) == null
                    || !TextUtils.isEmpty(chapter.sourceUrl)) && chapterIndex >= 0) {
                TextBuilder.debugWithInt("loadChapterInfo:", chapterIndex, "IxleTiaView");
                // The flag and start time are set before the load begins. This rejects repeated
                // scrolls and lets the 5000 ms reset above measure this load's age.
                IxleTiaView.setLoadingUp(listener.readerView, true);
                IxleTiaView.setLoadUpStartTime(listener.readerView, System.currentTimeMillis());
                ReaderLog.debug("IxleTiaView", "onLoadUp real start");
                IxleTiaView.onLoadUpStart(listener.readerView);
                // LoadUpCallback keeps the target index so that a failed load can record it
                // through setRetryIndex.
                IxleTiaView.loadChapter(listener.readerView, chapterIndex, new LoadUpCallback(listener, chapterIndex), 2, null);
                return;
            }
            // Reached when the first item is chapter 0, or when a hijacked book's following
            // chapter has an empty source URL.
            ReaderLog.debug("IxleTiaView", "first chapter already");
        }
    }

    /**
     * Loads the chapter just after the last adapter item. With the last item in chapter 7 and a
     * directory of 8 chapters (indexes 0 to 7), the target 8 is past the end and becomes -1. An
     * empty adapter skips the directory check and keeps target 0.
     */
    public void loadMore() {
        if (System.currentTimeMillis() - lastLoadMoreTime < 100L) {
            return;
        }
        ReaderLog.debug("EndlessScrollListener", "onLoadMore");
        lastLoadMoreTime = System.currentTimeMillis();
        ReaderEndlessScrollListener listener = (ReaderEndlessScrollListener) this;
        long elapsed = System.currentTimeMillis() - IxleTiaView.getLoadMoreStartTime(listener.readerView);
        int chapterIndex = 0;
        // A load that has been running for too long is considered finished
        if (elapsed > 5000L) {
            IxleTiaView.setLoadingMore(listener.readerView, false);
        }
        // Unlike loadUp there is no canLoadUp check; only the in-flight flag gates the load.
        if (!IxleTiaView.isLoadingMore(listener.readerView)) {
            ReaderPageAdapter adapter = IxleTiaView.getAdapter(listener.readerView);
            CopyOnWriteArrayList<PageItem> items = adapter.items;
            if (items != null && items.size() != 0) {
                CopyOnWriteArrayList<PageItem> currentItems = adapter.items;
                chapterIndex = currentItems.get(currentItems.size() - 1).chapterIndex + 1;
                // A missing repository model or directory, or a target beyond the last directory
                // index, marks the target as -1.
                ChapterCache bookModel = ReaderBookRepository.getInstance().modelList;
                if (bookModel != null) {
                    ChapterList chapterList = bookModel.bookDirectory;
                    if (chapterList == null || chapterIndex > chapterList.chapters.size() - 1) {
                        chapterIndex = -1;
                    }
                } else {
                    chapterIndex = -1;
                }
            }
            IxleTiaActivity activity = BookInfoHelper.getIxleTiaActivity();
            if (activity != null) {
                BookInfo bookInfo = activity.getBookInfo();
                if (bookInfo != null) {
                    checkLoad: {
                        // For a hijacked book, the chapter at target - 1 (the current last
                        // chapter) is checked before loading.
                        if (bookInfo.hijacked) {
                            ChapterInfo chapter = BookInfoHelper.getChapterByIndex(chapterIndex - 1);
                            // A last chapter with no local data path but with a source URL needs
                            // both the network and online reading. Otherwise the method returns
                            // without loading and without showing the blocked page.
                            if (chapter != null && TextUtils.isEmpty(chapter.dataPath) && !TextUtils.isEmpty(chapter.sourceUrl)) {
                                if (!CidUtils.isNetworkAvailable(IxleTiaView.getReaderContext(listener.readerView))
                                        || !listener.readerView.isOnlineReadable()) {
                                    return;
                                }
                            }
                            // Any last chapter without a local data path needs the network,
                            // whatever its source URL.
                            if (chapter != null && TextUtils.isEmpty(chapter.dataPath)
                                    && !CidUtils.isNetworkAvailable(IxleTiaView.getReaderContext(listener.readerView))) {
                                return;
                            }
                        }
                        if (!listener.readerView.isLoadingBlocked()) {
                            // -1 comes from the directory check above, so the end of the book
                            // stops here only when loading is not blocked.
                            if (chapterIndex < 0) {
                                ReaderLog.debug("IxleTiaView", "last chapter already");
                                return;
                            }
                            TextBuilder.debugWithInt("loadChapterInfo:", chapterIndex, "IxleTiaView");
                            IxleTiaView.setLoadingMore(listener.readerView, true);
                            IxleTiaView.setLoadMoreStartTime(listener.readerView, System.currentTimeMillis());
                            ReaderLog.debug("IxleTiaView", "onLoadmore real start");
                            IxleTiaView.onLoadMoreStart(listener.readerView);
                            // The in-flight flag set above is cleared by EndlessLoadCallback on
                            // success or error, or by the 5000 ms reset.
                            IxleTiaView.loadChapter(listener.readerView, chapterIndex, new EndlessLoadCallback(listener), 1, null);
                            return;
                        }
                    }
                    // This is reached when loading is blocked. It is also reached for a hijacked
                    // book with a loadable remote chapter whenever isLoadingBlocked is true.
                    listener.readerView.showBlockedPage();
                }
            }
        }
    }


    /**
     * ReaderEndlessScrollListener reads reverse to choose how near the end a scroll must get
     * before loadMore runs.
     */
    public EndlessScrollListener(boolean reverse) {
        this.reverse = reverse;
    }

    /**
     * Only logs the new state with the view's scroll offset and translation. Loading is driven
     * from onScrolled in the subclass.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        ReaderLog.debug("EndlessScrollListener", TextBuilder.newBuilder("onScrollStateChanged", newState, "-").append(recyclerView.getScrollY()).append("-").append(recyclerView.getTranslationY()).toString());
    }
}
