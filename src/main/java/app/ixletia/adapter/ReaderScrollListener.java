/*
 * Reacts to reader scrolling in three ways. It keeps scroll counters in fields inherited from
 * ItemViewHolderBase. It hides the reading menus on any step of at least 10 pixels. It reports a
 * "vscroll" event when the current page is its chapter's last page before the next chapter. When
 * scrolling goes idle or settles, it also replaces a missing or unmeasured ChapterFetcher and
 * posts ViewHeightTask. Reports are throttled through static times on IxleTiaView, which are
 * shared by every reader view.
 */
package app.ixletia.adapter;


import app.reader.novel.core.menu.BookInfoHelper;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;
import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

import java.util.HashMap;

import app.data.model.TaskRegistry;
import app.reader.manager.BookInfo;
import app.reader.manager.ChapterExtra;
import com.baidu.searchbox.reader.ixletia.view.ChapterFetcher;
import reader.bookrepository.ReaderBookRepository;
import app.util.text.builder.TextBuilder;
import app.reader.page.PageItem;

public class ReaderScrollListener extends ItemViewHolderBase {

    public final IxleTiaView readerView;

    public ReaderScrollListener(IxleTiaView readerView) {
        this.readerView = readerView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // totalCount holds the latest scroll state here, not an item count.
        totalCount = newState;
        // States 0 and 2 are RecyclerView's SCROLL_STATE_IDLE and SCROLL_STATE_SETTLING.
        if (newState == 0 || newState == 2) {
            // ViewHeightTask is posted to the RecyclerView's message queue rather than run at
            // once.
            if (IxleTiaView.getChapterFetcher(readerView) == null || IxleTiaView.getChapterFetcher(readerView).measuredHeight == 0) {
                IxleTiaView.setChapterFetcher(readerView, new ChapterFetcher());
                IxleTiaView.getRecyclerView(readerView).post(new ViewHeightTask(ReaderScrollListener.this));
            }
        }
        // Going idle resets both scroll accumulators.
        if (newState == 0) {
            firstVisible = 0;
            lastVisible = 0;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (recyclerView != null) {
        // A downward step adds to lastVisible. An upward step adds its negative dy to firstVisible
        // and clears lastVisible. For example, steps of 30, 20 and then -15 leave lastVisible at 0
        // and firstVisible at -15.
        if (dy > 0) {
                lastVisible += dy;
            } else {
                firstVisible += dy;
                lastVisible = 0;
            }
        }
        // The cast requires the activity listener to be a ReaderViewEventListener.
        if (IxleTiaView.getActivityListener(readerView) != null && (Math.abs(dy) >= 10 || Math.abs(dx) >= 10)) {
            ReaderViewEventListener listener = (ReaderViewEventListener) IxleTiaView.getActivityListener(readerView);
            if (IxleTiaActivity.getMenuView(listener.activity).getShowState()) {
                IxleTiaActivity.getMenuView(listener.activity).hideMenuView();
                IxleTiaActivity.accessTopMenuLayout(listener.activity).startAnimation(IxleTiaActivity.accessTopMenuHideAnimation(listener.activity));
            }
            if (IxleTiaActivity.accessShelfView(listener.activity) != null && IxleTiaActivity.getMenuView(listener.activity) != null) {
                // For a hijacked book with the id "12345" the shelf view is hidden. Any other book
                // shows it only while the menu reports itself shown.
                if (listener.activity.getBookInfo() != null && listener.activity.getBookInfo().hijacked) {
                    BookInfoHelper.getReaderBridge();
                    if (TextUtils.equals(listener.activity.getBookInfo().bookId, "12345")) {
                        IxleTiaActivity.accessShelfView(listener.activity).setVisibility(View.GONE);
                    } else {
                        IxleTiaActivity.accessShelfView(listener.activity).setVisibility(IxleTiaActivity.getMenuView(listener.activity).getShowState() ? View.VISIBLE : View.GONE);
                    }
                } else {
                    IxleTiaActivity.accessShelfView(listener.activity).setVisibility(IxleTiaActivity.getMenuView(listener.activity).getShowState() ? View.VISIBLE : View.GONE);
                }
            }
            IxleTiaActivity activity = BookInfoHelper.getIxleTiaActivity();
            if (activity != null) {
                activity.hideBottomMenuIfVisible();
            }
        }
        // Updated on every scroll callback, even tiny ones, before the report check below reads
        // it.
        IxleTiaView.lastScrollTime = System.currentTimeMillis();
        if (IxleTiaView.getAdapter(readerView) != null) {
            PageItem curItem = readerView.getCurrentTextPage();
            ReaderPageAdapter adapter = IxleTiaView.getAdapter(readerView);
            int chapterIndex = readerView.getCurrentTextPageChapterIndex();
            // Find the page of the current chapter that is followed by the next chapter (or the list end)
            PageItem firstItem = null;
            // Example: items in chapters [4, 4, 5] with current chapter 4 select the second item.
            // Items [4, 4] select the last item, because the list ends there.
            if (adapter.items != null && chapterIndex >= 0 && adapter.items.size() != 0) {
                int i = 0;
                while (true) {
                    if (i >= adapter.items.size()) {
                        break;
                    }
                    PageItem item = adapter.items.get(i);
                    i++;
                    PageItem nextItem = i < adapter.items.size() ? adapter.items.get(i) : null;
                    if (item.chapterIndex == chapterIndex) {
                        if (nextItem == null || nextItem.chapterIndex == chapterIndex + 1) {
                            firstItem = item;
                            break;
                        }
                    }
                }
            }
            // Identity comparison: the report fires only when the current page is that exact item.
            if (firstItem != null && curItem != null && curItem == firstItem) {
                IxleTiaActivity activity2 = BookInfoHelper.getIxleTiaActivity();
                if (activity2 != null) {
                    BookInfo bookInfo = activity2.getBookInfo();
                    if (bookInfo != null) {
                        String source = bookInfo.hijacked ? "novel_hijack" : "novel_encode";
                        String eventValue = dy > 0 ? "scrolldown" : "scrollup";
                        // A new report is sent only when more than 5000 ms have passed since
                        // lastReportTime.
                        if (IxleTiaView.lastScrollTime - IxleTiaView.lastReportTime > 5000L) {
                            // remainPages is pageCount minus the index from getMaxPageIndex. With
                            // 12 pages and index 9, it is 3.
                            int localIndex = BookInfoHelper.getMaxPageIndex(curItem, curItem.pageIndex);
                            int remainPages = curItem.pageCount - localIndex;
                            ChapterExtra chapterExtra = ReaderBookRepository.getInstance().chapterExtra;
                            String cpid = "";
                            if (chapterExtra != null) {
                                cpid = chapterExtra.cpid;
                            }
                            HashMap<String, String> ext = new HashMap<>();
                            ext.put("bookid", bookInfo.bookId);
                            ext.put("cid", curItem.chapterIndex + "");
                            // cpid is added only when the repository's chapter extra holds a
                            // non-empty one.
                            if (!TextUtils.isEmpty(cpid)) {
                                ext.put("cpid", cpid);
                            }
                            TaskRegistry.reportEvent(activity2, "1244", "vscroll", eventValue, "zhuanma", source, TextBuilder.joinWithInt("", remainPages), ext);
                            IxleTiaView.lastReportTime = IxleTiaView.lastScrollTime;
                        }
                    }
                }
            }
        }
    }

}
