/*
 * Watches the chapter catalog list for two jobs. While the list scrolls, each visible row whose
 * title equals a fixed marker string sends a JSON message with the book id and chapter id through
 * the ReaderManager's bridge. The menu then updates the visible rows' states around a target
 * position. When scrolling stops at the bottom, it either detaches the loading footer if the
 * catalog is complete, or attaches the footer, requests the next menu page and sets the menu's
 * loading lock. Later passes are skipped while that lock is set.
 */
package app.reader.menu;


import app.reader.novel.core.menu.BookInfoHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;
import com.baidu.searchbox.reader.ixletia.view.litemenu.NADefaultMenuView;

import java.util.List;

import org.json.JSONObject;

import app.reader.manager.BookInfo;
import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderManager;
import novel.piratedsite.PiratedJsBridge;
import reader.data.pirated.ReaderRepositoryHolder;
import app.reader.model.ChapterInfo;
import app.reader.model.ChapterList;

public class CatalogScrollListener implements AbsListView.OnScrollListener {
    public final NADefaultMenuView menuView;
    /**
     * A negative offset turns off row state updates in onScroll. Otherwise reverse decides whether
     * offset is used directly or counted from the list's end.
     */
    public final int offset;
    public final boolean reverse;
    public final int pageSize;

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Any exception while scanning rows is printed and swallowed, so the row state update
        // below still runs.
        try {
            for (int i = 0; i < visibleItemCount; i++) {
                ReversibleStringAdapter adapter = NADefaultMenuView.getCatalogAdapter(menuView);
                int index = firstVisibleItem + i;
                List<String> titles = adapter.items;
                // Indexes beyond the item list give a null title, which never matches the marker.
                String title = titles != null && titles.size() > index ? adapter.items.get(index) : null;
                if ("******".equals(title)) {
                    ReaderManager manager = ReaderManager.getInstance(NADefaultMenuView.getAppContext(menuView));
                    ReaderBridge bridge = manager.launcher;
                    if (bridge != null) {
                        // The payload is sent even when no activity exists or filling it throws,
                        // and in that case it may lack gid and cid.
                        JSONObject payload = new JSONObject();
                        try {
                            IxleTiaActivity activity = BookInfoHelper.getIxleTiaActivity();
                            if (activity != null) {
                                BookInfo bookInfo = activity.getBookInfo();
                                String bookId = (bookInfo == null) ? null : bookInfo.bookId;
                                // When the menu's isSortAscending() flag is false, the list order is flipped
                                // before the chapter lookup. For example, with getChapterCount() = 10, row 2
                                // maps to chapter 10 - 1 - 2 = 7.
                                if (!NADefaultMenuView.isSortAscending(menuView)) {
                                    index = NADefaultMenuView.getChapterCount(menuView) - 1 - index;
                                }
                                ChapterInfo currentChapter = BookInfoHelper.getBackupChapterList().getChapter(index);
                                String chapterId = (currentChapter == null) ? null : currentChapter.chapterId;
                                // 验证chapterId (如果为空，使用当前bookInfo中的chapterId)
                                if (TextUtils.isEmpty(chapterId) && bookInfo != null) {
                                    chapterId = bookInfo.chapterId;
                                }
                                payload.put("gid", bookId);
                                payload.put("cid", chapterId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        bridge.putValue("NOTIFY_HIJACK_READER_HUANFAN_CATALOG_SHOW", payload);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (absListView != null && offset >= 0) {
            // With reverse set, the target is offset itself; otherwise it is counted from the end.
            // For example, 50 rows and offset 3 give 50 - 3 - 1 = 46.
            NADefaultMenuView.applyListItemStates(menuView, absListView, firstVisibleItem, visibleItemCount, reverse ? offset : totalItemCount - offset - 1, pageSize);
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 检查是否滚动到底部
        if (view.getLastVisiblePosition() != view.getCount() - 1 || scrollState != SCROLL_STATE_IDLE ||
                NADefaultMenuView.getChapterListView(menuView).getLastVisiblePosition() != NADefaultMenuView.getChapterListView(menuView).getCount() - 1) {
            return;
        }
        // 检查阅读器设置是否初始化
        if (ReaderManager.getInstance(null).settings == null) {
            return;
        }
        ChapterList backupChapters = BookInfoHelper.getBackupChapterList();
        if (backupChapters == null) {
            return;
        }
        // When isLoadingCatalog() is true, skip this pass; setLoadingLock(menuView, true) below sets that state.
        if (NADefaultMenuView.isLoadingCatalog(menuView)) {
            return;
        }
        // 检查是否还有更多内容可加载
        IxleTiaActivity activity = BookInfoHelper.getIxleTiaActivity();
        if (activity == null) {
            return;
        }
        BookInfo bookInfo = activity.getBookInfo();
        if (bookInfo == null) {
            return;
        }

        // There is nothing more to load, so the footer is detached and cleared. The setLoadingLock(menuView,
        // false) call resets the state that is set below.
        if (backupChapters.loaded || !bookInfo.hasMore) {
            if (NADefaultMenuView.getFooterViewField(menuView) != null) {
                NADefaultMenuView.getChapterListView(menuView).removeFooterView(NADefaultMenuView.getFooterViewField(menuView));
                NADefaultMenuView.setFooterView(menuView, (View) null);
                NADefaultMenuView.setLoadingLock(menuView, false);
            }
            return;
        }

        // The footer view is created once and kept in the menu. The second check re-adds it when
        // the list holds no footers, even though the field is already set.
        if (NADefaultMenuView.getFooterViewField(menuView) == null) {
            NADefaultMenuView.setFooterView(menuView, NADefaultMenuView.getFooterViewInstance(menuView));
            NADefaultMenuView.getChapterListView(menuView).addFooterView(NADefaultMenuView.getFooterViewField(menuView));
        }
        if(NADefaultMenuView.getChapterListView(menuView).getFooterViewsCount() <= 0) {
            NADefaultMenuView.getChapterListView(menuView).addFooterView(NADefaultMenuView.getFooterViewField(menuView));
        }

        // The next page is requested only when the current book has a non-empty menuId, but the
        // loading lock is set either way.
        BookInfo currentBook = ReaderRepositoryHolder.repository.currentBook;
        String menuId = currentBook != null ? currentBook.menuId : "";
        if (!TextUtils.isEmpty(menuId)) {
            PiratedJsBridge.getInstance().handleJsAction("getMenu", menuId, null);
        }
        NADefaultMenuView.setLoadingLock(menuView, true);
    }

    public CatalogScrollListener(NADefaultMenuView menuView, int offset, boolean reverse, int pageSize) {
        this.menuView = menuView;
        this.offset = offset;
        this.reverse = reverse;
        this.pageSize = pageSize;
    }
}
