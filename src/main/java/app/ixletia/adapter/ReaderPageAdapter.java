/*
 * Keeps the ordered list of reader rows for a RecyclerView and maps each PageItem type to a
 * view-type code and view holder. Most list changes are handed to MainThreadExecutor as task
 * objects that receive this adapter. These include inserts, replacements, loading-row updates and
 * ad filling. Lookups such as indexOf, containsItem and findInsertIndex scan items directly on the
 * calling thread. Recommendation rows are placed after pages that pass isReadyToShow. The top and
 * bottom loading rows are single reused PageItem instances whose type switches between a loading
 * state and an error state.
 */
package app.ixletia.adapter;


import app.reader.novel.core.menu.BookInfoHelper;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import app.util.text.builder.TextBuilder;
import app.reader.manager.KeepMarker;
import app.reader.stats.ReaderLog;
import app.reader.ixletia.holder.AdBannerViewHolder;
import app.reader.ixletia.holder.AdTextViewHolder;
import app.reader.ixletia.holder.BaseViewHolder;
import app.reader.ixletia.holder.BookRecommendViewHolder;
import app.reader.ixletia.holder.ErrorViewHolder;
import app.reader.ixletia.holder.LoadingViewHolder;
import app.reader.ixletia.holder.TextPageViewHolder;
import reader.bookrepository.ReaderBookRepository;
import novel.core.reader.lite.engine.helper.BookFileUtils;
import app.reader.ixletia.executor.MainThreadExecutor;
import app.data.model.TaskRegistry;
import app.reader.model.ChapterInfo;
import app.reader.page.PageItem;
import app.reader.page.PageItemType;

public class ReaderPageAdapter extends RecyclerView.Adapter implements KeepMarker {

    /**
     * Given to every ErrorViewHolder in onBindViewHolder as its presenter; while null, the
     * presenter is left as it was.
     */
    public ErrorPageRetrier holderListener;

    /**
     * Only checked for null in insertBannerIfAbsent, which posts FirstPageScroller when it is set.
     */
    public IxleTiaView.ReaderEventListener readerCallback;
    /**
     * Created on first use by updateTopLoading and then reused; its presence in the list is tested
     * with items.contains.
     */
    public PageItem topLoadingItem;
    public PageItem bottomLoadingItem;
    /**
     * Set to true by onCreateViewHolder and never cleared here.
     */
    public boolean viewHolderCreated;
    public boolean paused = false;
    public int pageSpan = 3;
    /**
     * A CopyOnWriteArrayList, so the for-each scans below iterate a snapshot and do not throw when
     * the list changes meanwhile.
     */
    public CopyOnWriteArrayList<PageItem> items = new CopyOnWriteArrayList<PageItem>();
    /**
     * How many cards insertRecommendCards adds in one call.
     */
    public int recommendCount = 1;

    /**
     * 从index之后的页面中，找到可展示的页面并在其后插入推荐书籍
     */
    public static void insertAfterReady(ReaderPageAdapter adapter, List<PageItem> dataList, int index) {
        // An adapter with no rows gets nothing, even if dataList has pages.
        if (adapter.items == null || adapter.items.size() == 0) {
            return;
        }
        PageItem pageItem;
        // An index of 0 becomes -1 so the scan starts at element 0; any other index starts just
        // after it, e.g. index 3 scans from 4.
        if (index == 0) {
            index--;
        }
        for (int i = index + 1; i < dataList.size(); i++) {
            pageItem = dataList.get(i);
            if (pageItem != null && adapter.isReadyToShow(pageItem)) {
                // A ready page gets books only at the tail of the adapter: directly after it when
                // it is the last row, or after a trailing AD row. For example, with 10 rows, a
                // page at 8 and an AD at 9 insert at 10; a page at 5 is skipped.
                int futureIndex = adapter.indexOf(pageItem);
                if (futureIndex < adapter.items.size() - 1) {
                    int nextIndex = futureIndex + 1;
                    if (nextIndex != adapter.items.size() - 1) {
                        continue;
                    }
                    PageItem adItem = adapter.items.get(nextIndex);
                    if (adItem == null || adItem.type != PageItemType.AD) {
                        continue;
                    }
                    futureIndex = futureIndex + 2;
                } else {
                    futureIndex = futureIndex + 1;
                }
                adapter.insertRecommendBooks(futureIndex, pageItem);
            }
        }
    }

    /**
     * Builds a fresh AD row that copies chapterIndex, itemId and the chapter id from the content
     * page. A null source gives an AD row with default fields.
     */
    public final PageItem copyAsAd(PageItem contentPageItem) {
        PageItem adItem = new PageItem();
        if (contentPageItem != null) {
            adItem.chapterIndex = contentPageItem.chapterIndex;
            adItem.itemId = contentPageItem.itemId;
            adItem.chapterInfo.toRecord(contentPageItem.chapterInfo.chapterId);
        }
        adItem.type = PageItemType.AD;
        return adItem;
    }

    /**
     * Produces "<chapterId>--<flag literal>--". "NOGID" is used when the chapter lookup fails or
     * its id is empty. A StringBuffer is returned so that callers can append a position label;
     * each card builds its own, because append changes the buffer.
     */
    public final StringBuffer buildTrackPrefix(PageItem item) {
        ChapterInfo chapterInfo = BookInfoHelper.getChapterByIndex(item.chapterIndex);
        return new StringBuffer().append(chapterInfo != null && !TextUtils.isEmpty(chapterInfo.chapterId) ? chapterInfo.chapterId : "NOGID").append("--").append(ReaderBookRepository.getInstance().
                book.getPiratedWebsiteReadExp() ? "trans" : "priated").append("--");
    }

    /**
     * A match needs the same chapterIndex, a non-null equal itemId and the same type; the first
     * match wins. A target whose itemId is null never matches here, unlike in containsItem.
     */
    public int indexOf(PageItem contentPageItem) {
        if (contentPageItem == null) {
            return -1;
        }
        int index;
        int chapterIndex = contentPageItem.chapterIndex;
        String itemId = contentPageItem.itemId;
        PageItemType type = contentPageItem.type;
        if (items == null || items.size() <= 0) {
            return -1;
        }
        for (index = 0; index < items.size(); index++) {
            PageItem pageItem = items.get(index);
            if (pageItem != null && pageItem.chapterIndex == chapterIndex) {
                if (pageItem.itemId != null && pageItem.itemId.equals(itemId) && pageItem.type == type) {
                    return index;
                }
            }
        }
        return -1;
    }

    /**
     * Returns false whenever the book's getPiratedWebsiteReadExp flag is set. Otherwise it returns
     * true only for a Ready page whose chapter BookFileUtils reports as decrypted. Once the flag
     * is unset, pageItem is dereferenced, so callers must pass a non-null item.
     */
    public final boolean isReadyToShow(PageItem pageItem) {
        boolean dataReady = false;
        if (ReaderBookRepository.getInstance().
                book.getPiratedWebsiteReadExp()) {
            return false;
        }
        if (pageItem.type == PageItemType.Ready) {
            boolean isDecrypted = BookFileUtils.isChapterDecrypted(pageItem.chapterIndex);
            if (isDecrypted) {
                return true;
            }
        }
        return dataReady;
    }

    /**
     * 清除该章节index的无内容页，以及所有失败页和加载页
     */
    public static void clearChapterPages(ReaderPageAdapter adapter, int chapterIndex) {
        // A negative chapter index makes this a no-op.
        if (adapter.items == null || adapter.items.size() == 0 || chapterIndex < 0) {
            return;
        }
        for (int i = 0; i < adapter.items.size(); i++) {
            PageItem item = adapter.items.get(i);
            if (item == null) {
                continue;
            }
            // In the given chapter, only non-text rows such as ads, banners, recommendations and
            // empty pages are removed; Ready pages stay.
            if (item.chapterIndex == chapterIndex) {
                PageItemType type = item.type;
                if (type == PageItemType.UNSHELVE || type == PageItemType.CHAPTER_TITLE_HAS_FILTER || type == PageItemType.AD
                        || type == PageItemType.OPERATE_BANNER || type == PageItemType.BOOKS_RECOMMEND || type == PageItemType.Empty) {
                    ReaderLog.info("IxleTiaRcvAdapter", "clearChapterNoContentPage: chapterIndex:" + chapterIndex + "pageIndex:" + i);
                    // Rows are removed and notified at once on the calling thread. RecyclerView
                    // notifications belong on the main thread, so this must run there. The i--
                    // makes the row that shifted into slot i get examined next.
                    adapter.items.remove(i);
                    adapter.notifyItemRemoved(i);
                    i--;
                    continue;
                }
            }
            // This check applies to rows of every chapter, so failed, empty and loading rows are
            // removed across the whole list.
            if (item != null && (item.type == PageItemType.Failed_Data || item.type == PageItemType.Empty
                    || item.type == PageItemType.LOADING_TOP || item.type == PageItemType.LOADING_BOTTOM || item.type == PageItemType.LOADING_TOP_ERROR
                    || item.type == PageItemType.LOADING_BOTTOM_ERROR)) {
                adapter.items.remove(i);
                adapter.notifyItemRemoved(i);
                i--;
            }
        }
    }

    /**
     * The first card is tagged TOP_CHAPTER and the last BOTTOM_ITEM; those between are tagged
     * MIDDLE_ITEM. With recommendCount 1 there is only TOP_CHAPTER. With 2 you get TOP_CHAPTER and
     * then BOTTOM_ITEM. With 4 you get TOP, MIDDLE, MIDDLE, BOTTOM.
     */
    public final void insertRecommendCards(int insertIndex, PageItem afterPageItem) {
        for (int i = 0; i < recommendCount; i++) {
            StringBuffer trackPrefix = buildTrackPrefix(afterPageItem);
            int chapterIndex = afterPageItem.chapterIndex;
            String itemId = afterPageItem.itemId;
            PageItem recommendBook = new PageItem();
            recommendBook.chapterIndex = chapterIndex;
            recommendBook.type = PageItemType.BOOKS_RECOMMEND;
            recommendBook.itemId = itemId;
            int i2 = 0;
            if (i == i2) {
                recommendBook.tag = trackPrefix.append("TOP_CHAPTER").toString();
            } else {
                int i3 = recommendCount;
                if (i <= 0 || i3 <= 2 || i >= i3 - 1) {
                    i2 = recommendCount;
                    if (i == i2 - 1) {
                        recommendBook.tag = trackPrefix.append("BOTTOM_ITEM").toString();
                    }
                } else {
                    recommendBook.tag = trackPrefix.append("MIDDLE_ITEM").toString();
                }
            }
            // Each card takes the anchor page's chapterIndex and itemId. insertIndex advances so
            // that the cards keep their order.
            insertItem(insertIndex, recommendBook, false);
            insertIndex = insertIndex + 1;
        }
    }

    /**
     * Always adds three cards at consecutive positions, tagged TOP_BOOK, MIDDLE_ITEM and
     * BOTTOM_ITEM.
     */
    public final void insertRecommendBooks(int insertIndex, PageItem afterPageItem) {
        for (int i = 0; i < 3; i++) {
            StringBuffer trackPrefix = buildTrackPrefix(afterPageItem);
            int chapterIndex = afterPageItem.chapterIndex;
            String itemId = afterPageItem.itemId;
            PageItem recommendBook = new PageItem();
            recommendBook.chapterIndex = chapterIndex;
            recommendBook.type = PageItemType.BOOKS_RECOMMEND;
            recommendBook.itemId = itemId;
            if (i == 0) {
                recommendBook.tag = trackPrefix.append("TOP_BOOK").toString();
            } else if (i == 1) {
                recommendBook.tag = trackPrefix.append("MIDDLE_ITEM").toString();
            } else if (i == 2) {
                recommendBook.tag = trackPrefix.append("BOTTOM_ITEM").toString();
            }
            insertItem(insertIndex, recommendBook, false);
            insertIndex = insertIndex + 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast relies on every holder made by onCreateViewHolder extending BaseViewHolder.
        BaseViewHolder baseViewHolder2 = (BaseViewHolder) holder;
        TextBuilder.logWithIndex("onBindViewHolder", i, "IxleTiaRcvAdapter");
        baseViewHolder2.bindData(items.get(i), i);
        // The presenter is assigned after bindData has run for this row.
        if (holder instanceof ErrorViewHolder) {
            if (holderListener != null) {
                ((ErrorViewHolder) holder).presenter = holderListener;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<PageItem> holder = null;
        TextBuilder.logWithIndex("onCreateViewHolder", viewType, "IxleTiaRcvAdapter");
        (viewHolderCreated) = true;
        switch (viewType) {
            case 2:
                holder = new TextPageViewHolder(parent);
                break;
            case 3:
                holder = new AdTextViewHolder(parent);
                break;
            case 5:
                holder = new AdBannerViewHolder(parent);
                break;
            case 6:
                holder = new BookRecommendViewHolder(parent);
                break;
            case 7:
                holder = new LoadingViewHolder(parent);
                break;
            default:
                (viewHolderCreated) = true;
                boolean dataReady = ReaderBookRepository.getInstance().
                        book.getPiratedWebsiteReadExp();
                holder = new ErrorViewHolder(parent, dataReady);
                break;
        }
        return holder;
    }

    /**
     * Like indexOf, but ignores the type except for skipping AD rows. It returns the first non-ad
     * row of the chapter carrying this itemId, which can be a recommendation card that copied a
     * page's itemId.
     */
    public int indexOfChapterTag(int chapterIndex, String itemId) {
        int index;
        if (items != null && items.size() > 0) {
            for (index = 0; index < items.size(); index++) {
                PageItem pageItem = items.get(index);
                if (pageItem == null) {
                    continue;
                }
                if (pageItem.chapterIndex == chapterIndex) {
                    if (pageItem.itemId != null && pageItem.itemId.equals(itemId) && pageItem.type != PageItemType.AD) {
                        return index;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * A null item is ignored. The insertion itself is done by AddItemTask through
     * MainThreadExecutor, so callers adding several rows pass positions computed in advance.
     */
    public void insertItem(int insertIndex, PageItem pageItem, boolean refresh) {
        if (pageItem == null) {
            return;
        }
        MainThreadExecutor.execute(new AddItemTask(this, pageItem, insertIndex, refresh));
    }

    /**
     * Null or empty input is ignored. synchronized covers only handing the list to
     * AddChaptersRunnable, not the list change.
     */
    public synchronized void replaceItems(List<PageItem> pageList) {
        if (pageList == null || pageList.size() == 0) {
            return;
        }
        MainThreadExecutor.execute(new AddChaptersRunnable(this, pageList));
    }

    /**
     * 在列表中position处页面之后插入推荐内容
     */
    public final void addRecommendersAfterPage(List<PageItem> pageList, int position) {
        // Positions outside pageList are ignored.
        if (position < 0) {
            return;
        }
        if (position >= pageList.size()) {
            return;
        }
        PageItem pageItem = pageList.get(position);
        // indexOf returns -1 for an unknown page, so insertIndex is 0 in that case and nothing is
        // inserted.
        int insertIndex = indexOf(pageItem) + 1;
        if (insertIndex == 0) {
            return;
        }
        // When a row follows the anchor, it must be a Ready page, or nothing is added. Three books
        // are added only when the anchor is the last page of pageList and is ready; otherwise the
        // code falls through to cards.
        if (insertIndex >= 0 && insertIndex < items.size()) {
            PageItem nextItem = getItem(insertIndex);
            if (nextItem == null || nextItem.type != PageItemType.Ready) {
                return;
            }
            if (position == pageList.size() - 1 && isReadyToShow(pageItem)) {
                insertRecommendBooks(insertIndex, pageItem);
                return;
            }
        } else {
            // Past the end, only insertIndex equal to the row count, meaning the anchor is the
            // last row, is accepted. For example, with 5 rows and the anchor at 4, insertIndex is
            // 5.
            if (insertIndex != items.size()) {
                return;
            }
            if (isReadyToShow(pageItem)) {
                insertRecommendBooks(insertIndex, pageItem);
                return;
            }
        }
        insertRecommendCards(insertIndex, pageItem);
    }

    /**
     * Empty input is ignored, and loadcallback is passed along to AddListDataTask.
     */
    public void addItemsWithCallback(List<PageItem> pageList, ChapterLoadHolder loadcallback) {
        if (pageList == null || pageList.size() == 0) {
            return;
        }
        MainThreadExecutor.execute(new AddListDataTask(this, pageList, loadcallback));
    }

    public void updateTopLoading(ListChangeType type) {
        // With no rows, no loading row is shown, so a loading indicator only appears next to
        // content.
        if (items == null || items.size() == 0) {
            return;
        }
        // On add, the reused top row takes the first row's chapterIndex. It is inserted at 0 with
        // refresh true if absent. If it is present in the error state, it returns to LOADING_TOP
        // and PageScrollRunnable is posted. If it is already loading, only chapterIndex changes.
        if (type == ListChangeType.add) {
            PageItem firstItem = items.get(0);
            if (topLoadingItem == null) {
                topLoadingItem = new PageItem();
                topLoadingItem.type = PageItemType.LOADING_TOP;
            }
            topLoadingItem.chapterIndex = firstItem.chapterIndex;
            if (!items.contains(topLoadingItem)) {
                topLoadingItem.type = PageItemType.LOADING_TOP;
                insertItem(0, topLoadingItem, true);
            } else if (topLoadingItem.type == PageItemType.LOADING_TOP_ERROR) {
                topLoadingItem.type = PageItemType.LOADING_TOP;
                MainThreadExecutor.execute(new PageScrollRunnable(this));
            }
        } else if (type == ListChangeType.error) {
            // Error and remove apply only when the top row is currently in the list.
            if (topLoadingItem == null || !items.contains(topLoadingItem)) {
                return;
            }
            topLoadingItem.type = PageItemType.LOADING_TOP_ERROR;
            MainThreadExecutor.execute(new PageScrollRetryRunnable(this));
        } else if (type == ListChangeType.remove) {
            if (topLoadingItem == null || !items.contains(topLoadingItem)) {
                return;
            }
            MainThreadExecutor.execute(new RemoveCurrentItemRunnable(this));
        }
    }

    /**
     * Returns true when the position from TaskRegistry.getFirstVisiblePosition equals the last
     * index. For example, with 8 rows and position 7 it returns true.
     */
    public boolean isAtEnd(LinearLayoutManager layoutManager) {
        if (items == null || items.size() == 0 || layoutManager == null) {
            return false;
        }
        int lastPosition = TaskRegistry.getFirstVisiblePosition(layoutManager);
        int maxIndex = items.size() - 1;
        if (lastPosition != maxIndex) {
            return false;
        }
        return true;
    }

    /**
     * Compares by chapterIndex, itemId and type rather than by identity, so a newly built item
     * matches an equal existing row.
     */
    public final boolean containsItem(PageItem pageItem) {
        if (items == null || items.size() == 0 || pageItem == null) {
            return false;
        }
        for (PageItem item : items) {
            // Null items are skipped, and itemIds are compared null-safely, so two null itemIds match.
            if (item != null && item.chapterIndex == pageItem.chapterIndex && TextUtils.equals(item.itemId, pageItem.itemId) && item.type == pageItem.type) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        PageItem pageItem = items.get(position);
        ReaderLog.info("IxleTiaRcvAdapter", TextBuilder.builder("getItemViewType").append(pageItem.type).append("-").append(pageItem.sequence).toString());
        if (pageItem.type == PageItemType.Ready) {
            return 2;
        }
        if (pageItem.type == PageItemType.AD) {
            return 3;
        }
        if (pageItem.type == PageItemType.OPERATE_BANNER) {
            return 5;
        }
        if (pageItem.type == PageItemType.BOOKS_RECOMMEND) {
            return 6;
        }
        if (pageItem.type == PageItemType.LOADING_TOP || pageItem.type == PageItemType.LOADING_BOTTOM
                || pageItem.type == PageItemType.LOADING_BOTTOM_ERROR
                || pageItem.type == PageItemType.LOADING_TOP_ERROR) {
            return 7;
        }
        return 4;
    }

    /**
     * Returns the first list position holding pageSequence, or -1 when it is absent or the list is
     * empty.
     */
    public final int indexOfInteger(List<Integer> addList, int pageSequence) {
        if (addList == null || addList.size() == 0) {
            return -1;
        }
        for (int i = 0; i < addList.size(); i++) {
            int element = addList.get(i);
            if (pageSequence == element) {
                return i;
            }
        }
        return -1;
    }

    public void updateBottomLoading(ListChangeType type) {
        if (items == null || items.size() == 0) {
            return;
        }
        PageItem lastItem;
        // Mirrors updateTopLoading at the tail. The reused bottom row takes the last row's
        // chapterIndex and is appended with refresh false. An error row is reset to LOADING_BOTTOM
        // and CurrentChapterBinder is posted.
        if (type == ListChangeType.add) {
            lastItem = items.get(items.size() - 1);
            if (bottomLoadingItem == null) {
                bottomLoadingItem = new PageItem();
                bottomLoadingItem.type = PageItemType.LOADING_BOTTOM;
            }
            bottomLoadingItem.chapterIndex = lastItem.chapterIndex;
            if (!items.contains(bottomLoadingItem)) {
                bottomLoadingItem.type = PageItemType.LOADING_BOTTOM;
                insertItem(items.size(), bottomLoadingItem, false);
            } else if (bottomLoadingItem.type == PageItemType.LOADING_BOTTOM_ERROR) {
                bottomLoadingItem.type = PageItemType.LOADING_BOTTOM;
                MainThreadExecutor.execute(new CurrentChapterBinder(this));
            }
        } else if (type == ListChangeType.error) {
            // Error and remove are logged and skipped when the bottom row is not in the list.
            if (bottomLoadingItem == null || !items.contains(bottomLoadingItem)) {
                ReaderLog.info("IxleTiaRcvAdapter", "not container bottom loading");
                return;
            }
            bottomLoadingItem.type = PageItemType.LOADING_BOTTOM_ERROR;
            MainThreadExecutor.execute(new CurrentChapterRefresher(this));
        } else if (type == ListChangeType.remove) {
            if (bottomLoadingItem == null || !items.contains(bottomLoadingItem)) {
                ReaderLog.info("IxleTiaRcvAdapter", "add loading up item, but contained already");
                return;
            }
            MainThreadExecutor.execute(new RemoveCurrentTask(this));
        }
    }

    public final boolean isFirstItemReady(List<PageItem> pageList) {
        if (pageList != null && pageList.size() != 0) {
            // Checks the element that TextBuilder.getItem returns for index 1. A null result or an
            // empty list yields false.
            PageItem pageItem = (PageItem) TextBuilder.getItem(pageList, 1);
            if (pageItem != null) {
                return isReadyToShow(pageItem);
            }
        }
        return false;
    }

    /**
     * Null or already present items give -1. An empty list gives 0. When pageItem comes before the
     * first row it goes at 0, and when it follows the last row it goes at the end. Otherwise the
     * first gap i where row i is followed by pageItem, and pageItem by row i+1, gives i+1. If none
     * fits, -1.
     */
    public final int findInsertIndex(PageItem pageItem) {
        if (pageItem == null) {
            return -1;
        }
        if (containsItem(pageItem)) {
            return -1;
        }
        if (items == null || items.size() == 0) {
            return 0;
        } else if (pageItem.isFollowedBy(items.get(0))) {
            return 0;
        } else if (items.get(items.size() - 1).isFollowedBy(pageItem)) {
            return items.size();
        } else {
            for (int i = 0; i < items.size() - 1; i++) {
                PageItem curItem = items.get(i);
                PageItem nextItem = items.get(i + 1);
                if (curItem.isFollowedBy(pageItem)) {
                    if (pageItem.isFollowedBy(nextItem)) {
                        return i + 1;
                    }
                }
            }
        }
        return -1;
    }

    public PageItem getFirstVisibleItem(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return null;
        }
        // A position outside 0..size-1 yields null rather than an exception.
        int firstPosition = TaskRegistry.getFirstVisiblePosition(recyclerView.getLayoutManager());
        if (items != null && items.size() > 0 && firstPosition >= 0 && firstPosition < items.size()) {
            return items.get(firstPosition);
        }
        return null;
    }

    public synchronized void prependItems(List<PageItem> pageList) {
        // pageList is passed to ResetAndAddRunnable as is, without the null or empty check the
        // other adders make.
        MainThreadExecutor.execute(new ResetAndAddRunnable(this, pageList));
    }

    public PageItem getLastVisibleItem(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return null;
        }
        int lastPosition = TaskRegistry.getLastVisiblePosition(recyclerView.getLayoutManager());
        if (items != null && items.size() > 0 && lastPosition >= 0 && lastPosition < items.size()) {
            return items.get(lastPosition);
        }
        return null;
    }

    public void registerSettingsListener() {
        // Adds an AdInsertCallback bound to this adapter to the repository's ad-config listeners.
        ReaderBookRepository.getInstance().registerAdConfigListener(new AdInsertCallback(this));
    }

    public void refreshPages() {
        // Posts RecommendInsertTask on MainThreadExecutor.
        MainThreadExecutor.execute(new RecommendInsertTask(this));
    }

    /**
     * 用于判断adapter当前是否含有该章节index为index的章节
     */
    public final boolean containsReadyChapter(int contentChapterIndex) {
        if (items == null || items.size() == 0) {
            return false;
        }
        for (PageItem pageItem : items) {
            // Only a Ready row counts; rows of the chapter with any other type do not.
            if (pageItem.chapterIndex == contentChapterIndex && pageItem.type == PageItemType.Ready) {
                ReaderLog.info("IxleTiaRcvAdapter", TextBuilder.builderWith("containsChapter chapterindex:", contentChapterIndex, "chapter datastate:").append(pageItem.type).toString());
                return true;
            }
        }
        return false;
    }

    public void insertOperateBanner() {
        // The banner callback is registered only when chapter 0 already has a Ready page.
        if (!containsReadyChapter(0)) {
            ReaderLog.info("IxleTiaRcvAdapter", "adapterInsertOperateBannerPage but first chapter is not exist");
            return;
        }
        ReaderBookRepository.getInstance().registerBannerListener(new BannerInsertCallback(this));
    }

    /**
     * 从指定位置开始填充广告页
     */
    public final void fillAdPage(int lastPosition) {
        TextBuilder.logWithIndex("fillAdPage:", lastPosition, "IxleTiaRcvAdapter");
        // Positions of 0 or below are ignored, so filling never starts from the first row.
        if (lastPosition <= 0) {
            return;
        }
        MainThreadExecutor.execute(new FillAdRunnable(this, lastPosition));
    }

    public PageItem findReadyItem(int chapterIndex) {
        if (items == null || chapterIndex < 0 || items.size() == 0) {
            return null;
        }
        // Looks for the last row of the chapter, where the next row is in chapter+1 or there is no
        // next row. If that row is Ready it is returned; otherwise the search walks back to the
        // nearest Ready row of the chapter. For example, with chapter 2 in rows 5..8 and a card at
        // 8, row 7 is returned if it is Ready.
        for (int i = 0; i < items.size(); i++) {
            PageItem pageItem = items.get(i);
            PageItem nextPageItem;
            if (i + 1 < items.size()) {
                nextPageItem = items.get(i + 1);
            } else {
                nextPageItem = null;
            }
            if (pageItem.chapterIndex == chapterIndex && (nextPageItem == null || nextPageItem.chapterIndex == chapterIndex + 1)) {
                if (pageItem.type == PageItemType.Ready) {
                    return pageItem;
                }
                for (int curPosition = i; curPosition >= 0; curPosition--) {
                    PageItem curPositionItem = items.get(curPosition);
                    if (curPositionItem != null && curPositionItem.type == PageItemType.Ready && curPositionItem.chapterIndex == chapterIndex) {
                        return curPositionItem;
                    }
                }
            }
        }
        return null;
    }

    public final void insertBannerIfAbsent() {
        // The banner row belongs to chapter 0 and goes at position 0. The scroll task is posted
        // only when readerCallback is set.
        PageItem item = new PageItem();
        item.chapterIndex = 0;
        item.type = PageItemType.OPERATE_BANNER;
        // The banner uses a null itemId, and containsItem compares itemIds null-safely, so an
        // existing banner with a null itemId matches.
        if (!containsItem(item)) {
            insertItem(0, item, false);
            if (readerCallback != null) {
                MainThreadExecutor.execute(new FirstPageScroller(this));
            }
        }
    }

    /**
     * The list position to show for a page index: the index itself, kept inside the list, so a
     * page that was not found (-1) shows the first row.
     */
    public int toAdapterPosition(int pageIndex) {
        if (items == null || items.isEmpty()) {
            return 0;
        }
        return Math.max(0, Math.min(pageIndex, items.size() - 1));
    }

    public PageItem getItem(int index) {
        // Out-of-range indexes and a null list return null instead of throwing.
        if (items == null || index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }

    public boolean isLastPosition(int pagerPosition) {
        // True only for the index of the final row; an empty list always gives false.
        if (items == null || items.size() == 0 || pagerPosition != items.size() - 1) {
            return false;
        }
        return true;
    }
}
