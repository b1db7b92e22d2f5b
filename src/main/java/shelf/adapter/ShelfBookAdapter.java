/*
 * Base shelf adapter that turns ShelfBook lists into display items through AdConfig.toItems. It
 * adds a header item first when a header container is set and keeps the empty view's visibility in
 * step. reloadData and refreshItems run the same steps in the same order: remove the first type-2
 * item, preload the first book if it is a "pirated" book, check pinned items, then notify.
 * copyFrom moves another adapter's settings into this one and shares several of its collections.
 * Each book id in loadedBookIds is preloaded only once.
 */
package shelf.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import ad.bookshelf.hypertext.BookShelfAdRepository;
import novel.sdk.lib.biz.shelf.task.NovelDownloader;
import app.shelf.listener.ShelfItemListener;
import app.shelf.listener.ShelfMarker;
import app.novel.detail.ShelfBook;
import com.novel.sdk.data.bean.ShelfHeaderItemData;
import app.bookshelf.db.task.DownloadModule;
import app.bookshelf.db.task.NovelBookManager;
import novel.shelf.group.NovelShelfGroupData;
import novel.shelf.group.NovelShelfItemData;
import app.novel.reader.AdSettings;
import app.novel.reader.NovelUtility;
import reader.data.pirated.BookCacheHelper;
import app.model.BaseBookInfo;
import ad.data.bean.OnlineBookInfo;
import novel.sdk.app.report.AdConfig;

/**
 * Bookshelf Adapter
 * <p/>
 * <li>shelf book
 * <li>shelf item
 */
public abstract class ShelfBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ShelfMarker {

    public ArrayList<ShelfBook> books = new ArrayList<ShelfBook>();
    public List<NovelShelfItemData> items = new ArrayList<NovelShelfItemData>();
    public List<NovelShelfItemData> sourceItems = new ArrayList<>();
    public HashMap<String, String> extraParams = new HashMap<String, String>();

    public View emptyView;
    public ViewGroup headerContainer;

    public ShelfItemListener callback;
    public boolean reloadOnAttach = false;
    public boolean sortable = false;
    /**
     * Ids already preloaded by preloadFirstBook. The same set is shared with any adapter that
     * copies this one.
     */
    public HashSet<Long> loadedBookIds = new HashSet<>();
    /**
     * item click listener
     */
    public NovelBaseShelfItemView.ItemClickListener itemListener;
    public void checkPinnedItems(boolean rePin) {
        if (BookShelfAdRepository.instance.isAvailable()) {
            List<NovelShelfItemData> items = this.items;
        }
    }

    /**
     * Removal runs before preloading, so a type-2 item at the head of the list does not hide the
     * first book from preloadFirstBook.
     */
    public void reloadData(boolean rePin) {
        removeTypeTwoItem();
        preloadFirstBook();
        checkPinnedItems(rePin);
        notifyDataSetChanged();
    }

    /**
     * The books kept in a shelf group (gid to group id), from the groups stored for this device;
     * the shelf edit page leaves them out of its book selection.
     */
    public HashMap<String, String> fetchExtras() {
        // The device id is used as the user id when reading stored groups.
        String shelfId = NovelUtility.getDeviceId();

        List<novel.shelf.group.ShelfBook> groups = DownloadModule.getInstance().getGroupsByUid(shelfId);
        // Replaces extraParams with a new map. An empty group list is passed when none are stored.
        extraParams = app.novel.detail.NovelSchemeHandler.bookGroupRelation(
                groups != null ? groups : new java.util.ArrayList<novel.shelf.group.ShelfBook>());

        return extraParams;
    }

    public final void preloadFirstBook(){
        if (items == null || items.size() == 0) {
            return;
        }
        // Only the item at index 0 is checked. A type 0 item is treated as a ShelfBook.
        NovelShelfItemData item = items.get(0);
        //第一本书
        if (item != null && item.getType() == 0) {
            ShelfBook shelfBook = (ShelfBook)item;
            String bookCategory = AdSettings.getBookType(shelfBook.gid + "");
            if ("pirated".equals(bookCategory)) {
                long bookId = shelfBook.gid;
                // The id is recorded before any loading starts, so later reloads skip this book
                // whatever the outcome.
                if (loadedBookIds != null && !loadedBookIds.contains(bookId)) {
                    loadedBookIds.add(bookId);
                    Log.d("--dev--","书架第一本是转码就预加载:"+bookId);
                    BaseBookInfo baseBookInfo = NovelBookManager.getInstance().getBook(bookId + "");
                    // When the stored info is not an OnlineBookInfo, including null, only the
                    // catalog is preloaded.
                    if (!(baseBookInfo instanceof OnlineBookInfo)) {
                        BookCacheHelper.preloadPiratedCatalog(bookId,null);
                        return ;
                    }
                    String ts = ((OnlineBookInfo)baseBookInfo).currentCid;
                    // With a current chapter id, the book is downloaded from that chapter. With no
                    // chapter id, only the catalog is preloaded.
                    if (TextUtils.isEmpty(ts)) {
                        BookCacheHelper.preloadPiratedCatalog(bookId,null);
                    }else {
                        NovelDownloader.downloadBook(bookId + "",ts);
                    }
                }
            }

        }
    }

    public void refreshItems(boolean rePin, boolean partial) {
        removeTypeTwoItem();
        preloadFirstBook();
        checkPinnedItems(rePin);
        if (!partial) {
            notifyDataSetChanged();
        } else {
            // The range is counted from books, not items, so it covers the book count even when
            // items also holds a header or grouped entries.
            int count = books.size();
            ArrayList itemList = new ArrayList<>();
            notifyItemRangeChanged(0, count, itemList);
        }
    }

    public void setBooks(List<ShelfBook> books) {
        if (this.books == null)
            this.books = new ArrayList<ShelfBook>();

        // Clear runs before addAll, so passing this adapter's own books list leaves it empty.
        this.books.clear();
        if (books != null && !books.isEmpty())
            this.books.addAll(books);

        // items is rebuilt on every call, so earlier type-2 removals are undone and the header
        // item is added again.
        this.items = AdConfig.toItems(this.books);
        // Group sort types are reset only once, because sortable is turned off right after the
        // reset.
        if (this.sortable && this.items != null && this.items.size() != 0) {
            for (NovelShelfItemData item : this.items) {
                if (item != null && item instanceof NovelShelfGroupData) {
                    ((NovelShelfGroupData) item).setSortType(0);
                }
            }
            setSortable(false);
        }
        if (this.headerContainer != null) {
            this.items.add(0, new ShelfHeaderItemData());
        }

        if (this.emptyView != null) {
            // The header item counts, so with a header container set, items is never empty and the
            // empty view stays hidden.
            this.emptyView.setVisibility(this.items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    public void copyFrom(ShelfBookAdapter adapter) {
        // Collections are assigned by reference, so extraParams, sourceItems and loadedBookIds are
        // shared with the source adapter. headerContainer is not copied, so setBooks here adds a
        // header only if this adapter already has its own.
        this.emptyView = adapter.emptyView;
        this.itemListener = adapter.itemListener;
        this.callback = adapter.callback;
        this.extraParams = adapter.extraParams;
        this.reloadOnAttach = adapter.reloadOnAttach;
        this.sortable = adapter.sortable;
        this.sourceItems = adapter.sourceItems;
        this.loadedBookIds = adapter.loadedBookIds;
        this.setBooks(adapter.books);
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    /**
     * Removes only the first type-2 item. It returns right after the removal, so the loop never
     * indexes past the shortened list.
     */
    public void removeTypeTwoItem(){//移除
        if (items == null || items.size() == 0) return;
        int count = items.size();
        for(int i=0; i<count;i++){
            NovelShelfItemData item = items.get(i);
            if(item.getType() == 2){
                items.remove(item);
                return;
            }
        }
    }
}
