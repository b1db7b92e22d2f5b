package app.novel.download.list;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import java.util.ArrayList;
import java.util.List;

import ad.data.bean.CatalogItem;
import ad.data.bean.DownloadBatch;
import app.bookshelf.db.task.NovelBookManager;
import app.novel.reader.NovelUtility;
import app.novel.task.ChapterTask;
import app.shelf.model.CachedResponse;
import novel.download.data.CheckStatus;
import novel.download.data.DownloadCallback;
import novel.download.data.DownloadDataManager;
import novel.lib.core.feature.page.download.model.DownloadChapter;
import novel.lib.core.feature.page.download.model.DownloadNode;
import novel.lib.core.feature.page.download.model.DownloadVolume;
import novel.lib.core.feature.page.listener.DownloadListActivityRef;
import novel.shelf.guide.NovelHelper;
import novel.util.AdListener;

/**
 * The rows of the chapter download page: the book's catalog in volumes of VOLUME_SIZE chapters
 * (a volume row opens or closes its chapter rows), each chapter with its select mark, and one empty
 * row at the end. Selection is kept per chapter; a volume shows all, part or none of its chapters
 * selected.
 */
public class DownloadListAdapter extends RecyclerView.Adapter<DownloadItemViewHolder> implements DownloadCallback {

    /** Chapters per volume row. */
    public static final int VOLUME_SIZE = 50;

    public final NovelDownloadListActivity activity;
    public final RecyclerView recyclerView;
    public DownloadListActivityRef listContext;
    /** The book's cached download page (pay state, explanation link), or null. */
    public CachedResponse pageInfo;
    /** True while the catalog is being fetched. */
    public boolean loading;

    public String bookId;
    public final ArrayList<DownloadVolume> volumes = new ArrayList<>();
    /** The rows shown: volumes, and the chapters of the open ones. */
    public final ArrayList<DownloadNode> rows = new ArrayList<>();

    public DownloadListAdapter(NovelDownloadListActivity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        DownloadDataManager.downloadCallback = this;
    }

    /** Shows the download page of a book: its cached page data, then its catalog. */
    public void loadPageByKey(String bookId) {
        this.bookId = bookId;
        pageInfo = DownloadDataManager.getBookStatus(bookId);
        loadCatalog();
    }

    /**
     * The submit button (free download, or after a purchase) and the network-error retry: the selected
     * chapters are downloaded; without a catalog yet (it failed to load) the catalog is fetched again.
     */
    public void loadDownloadList() {
        if (volumes.isEmpty()) {
            loadCatalog();
        } else {
            new DownloadWorker(this).start();
        }
    }

    /** Fetches the book's catalog; the rows are rebuilt when it arrives. */
    public void loadCatalog() {
        if (loading || TextUtils.isEmpty(bookId)) {
            return;
        }
        loading = true;
        ChapterTask task = new ChapterTask(NovelUtility.parseLongOrDefault(bookId), null);
        task.listener = new CatalogListener(this);
        if (!task.execute()) {
            loading = false;
        }
    }

    /** Builds the chapters and volumes of a fetched catalog and opens the page on them. */
    public void onCatalogLoaded(DownloadBatch batch) {
        loading = false;
        volumes.clear();
        ArrayList<DownloadChapter> chapters = new ArrayList<>();
        List<CatalogItem> items = batch != null ? batch.items : null;
        if (items != null) {
            DownloadVolume volume = null;
            for (int i = 0; i < items.size(); i++) {
                CatalogItem item = items.get(i);
                if (item == null) {
                    continue;
                }
                if (volume == null || volume.chapters.size() >= VOLUME_SIZE) {
                    volume = new DownloadVolume();
                    volume.index = volumes.size();
                    volumes.add(volume);
                }
                DownloadChapter chapter = new DownloadChapter() {
                };
                chapter.name = item.chapterId;
                chapter.title = item.title;
                chapter.url = item.url;
                chapter.order = i;
                chapter.index = volume.chapters.size();
                // 1 = a free chapter, 3 = a paid one (priced in beans, bought before it downloads).
                chapter.size = TextUtils.equals("1", item.free) ? 1 : 3;
                chapter.filePath = DownloadDataManager.getChapterPath(bookId, item.chapterId);
                chapter.status = DownloadDataManager.isChapterDownloaded(bookId, item.chapterId)
                        ? CheckStatus.STATUS_DOWNLOADED
                        : (DownloadDataManager.isDownloadable(chapter) ? CheckStatus.STATUS_NO_CHECK
                        : CheckStatus.STATUS_CANT_NOT_CHECK);
                chapter.volume = volume;
                volume.chapters.add(chapter);
                chapters.add(chapter);
            }
        }
        for (DownloadVolume volume : volumes) {
            updateVolumeStatus(volume);
        }
        DownloadDataManager.setChapterList(chapters);
        refreshView();
        if (activity == null) {
            return;
        }
        DownloadChapter current = findChapter(NovelBookManager.getInstance()
                .getLastChapterId(NovelUtility.parseLongOrDefault(bookId)));
        CachedResponse task = pageInfo != null ? pageInfo : new CachedResponse();
        NovelHelper.postToMainThread(new ChapterOpenTask(this, isPageDownloaded(bookId), task, current,
                current != null ? current.volume : null));
        activity.onChaptersLoaded(getAllItems());
    }

    public DownloadChapter findChapter(String cid) {
        if (TextUtils.isEmpty(cid)) {
            return null;
        }
        for (DownloadVolume volume : volumes) {
            for (DownloadChapter chapter : volume.chapters) {
                if (cid.equals(chapter.name)) {
                    return chapter;
                }
            }
        }
        return null;
    }

    /** Rebuilds the shown rows from the volumes and redraws them. */
    public void refreshView() {
        rows.clear();
        for (DownloadVolume volume : volumes) {
            rows.add(volume);
            if (volume.checked) {
                rows.addAll(volume.chapters);
            }
        }
        notifyDataSetChanged();
    }

    /** A volume was closed: its chapter rows after the volume row at position leave the list. */
    public void removeGroup(int position, DownloadVolume volume) {
        if (volume == null || position < 0 || position >= rows.size() || rows.get(position) != volume) {
            refreshView();
            return;
        }
        int count = 0;
        while (position + 1 < rows.size() && rows.get(position + 1) instanceof DownloadChapter
                && ((DownloadChapter) rows.get(position + 1)).volume == volume) {
            rows.remove(position + 1);
            count++;
        }
        notifyItemChanged(position);
        notifyItemRangeRemoved(position + 1, count);
    }

    /** A volume was opened: its chapter rows are put back after the volume row at position. */
    public void insertGroup(int position, DownloadVolume volume) {
        if (volume == null || position < 0 || position >= rows.size() || rows.get(position) != volume) {
            refreshView();
            return;
        }
        if (position + 1 < rows.size() && rows.get(position + 1) instanceof DownloadChapter
                && ((DownloadChapter) rows.get(position + 1)).volume == volume) {
            return;
        }
        rows.addAll(position + 1, volume.chapters);
        notifyItemChanged(position);
        notifyItemRangeInserted(position + 1, volume.chapters.size());
    }

    @Override
    public int getItemCount() {
        return rows.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= rows.size()) {
            return 3;
        }
        return rows.get(position) instanceof DownloadVolume ? 1 : 2;
    }

    @Override
    public DownloadItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return DownloadItemViewHolder.create(activity, this, LayoutInflater.from(parent.getContext()), parent, viewType);
    }

    @Override
    public void onBindViewHolder(DownloadItemViewHolder holder, int position) {
        if (holder != null && holder.adapter != null && position < rows.size()) {
            holder.adapter.bindChapter(position, rows.get(position));
        }
    }

    /** The row at a position (a DownloadVolume or a DownloadChapter), or null. */
    public Object getItemAt(int position) {
        return position >= 0 && position < rows.size() ? rows.get(position) : null;
    }

    /** The selected chapters, in catalog order. */
    public ArrayList<DownloadChapter> getAllItems() {
        ArrayList<DownloadChapter> selected = new ArrayList<>();
        for (DownloadVolume volume : volumes) {
            for (DownloadChapter chapter : volume.chapters) {
                if (chapter.status == CheckStatus.STATUS_YES_CHECK) {
                    selected.add(chapter);
                }
            }
        }
        return selected;
    }

    /** Whether a selection from an earlier visit is kept. */
    public boolean hasCachedItems() {
        return DownloadDataManager.checkedMap != null && !DownloadDataManager.checkedMap.isEmpty();
    }

    /** Restores the kept selection. */
    public void selectByIds() {
        for (DownloadVolume volume : volumes) {
            for (DownloadChapter chapter : volume.chapters) {
                if (isSelectable(chapter) && DownloadDataManager.isChecked(chapter.name)) {
                    chapter.status = CheckStatus.STATUS_YES_CHECK;
                }
            }
            updateVolumeStatus(volume);
        }
        notifySelectionChanged();
    }

    /** Whether every chapter of the book is free. */
    public boolean isFreeOnly() {
        for (DownloadVolume volume : volumes) {
            for (DownloadChapter chapter : volume.chapters) {
                if (chapter.size > 1) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Whether every chapter of the shown book is downloaded. */
    public boolean isPageDownloaded(String bookId) {
        if (!TextUtils.equals(bookId, this.bookId) || volumes.isEmpty()) {
            return false;
        }
        for (DownloadVolume volume : volumes) {
            if (volume.status != CheckStatus.STATUS_DOWNLOADED) {
                return false;
            }
        }
        return true;
    }

    /** Selects (YES) or clears (NO) every chapter that can be chosen. */
    public void applyStatusToAll(CheckStatus status, boolean updateUi) {
        boolean check = status == CheckStatus.STATUS_YES_CHECK;
        for (DownloadVolume volume : volumes) {
            for (DownloadChapter chapter : volume.chapters) {
                if (isSelectable(chapter)) {
                    chapter.status = check ? CheckStatus.STATUS_YES_CHECK : CheckStatus.STATUS_NO_CHECK;
                }
            }
            updateVolumeStatus(volume);
        }
        if (updateUi) {
            notifyDataSetChanged();
        }
    }

    /** A volume's mark was tapped: all its choosable chapters follow it. */
    public void updateGroupSelection(DownloadVolume volume, boolean leaf, boolean check) {
        if (volume == null) {
            return;
        }
        if (leaf) {
            for (DownloadChapter chapter : volume.chapters) {
                if (isSelectable(chapter)) {
                    chapter.status = check ? CheckStatus.STATUS_YES_CHECK : CheckStatus.STATUS_NO_CHECK;
                }
            }
        }
        updateVolumeStatus(volume);
    }

    /** A chapter's state changed: its volume's mark is worked out again. */
    public void recalcGroupStatus(DownloadChapter chapter) {
        if (chapter != null && chapter.volume != null) {
            updateVolumeStatus(chapter.volume);
        }
        notifyDataSetChanged();
    }

    /** The selection changed: it is kept and the page's count is updated. */
    public void notifySelectionChanged() {
        ArrayList<DownloadChapter> selected = getAllItems();
        if (DownloadDataManager.checkedMap != null) {
            DownloadDataManager.checkedMap.clear();
            for (DownloadChapter chapter : selected) {
                if (!TextUtils.isEmpty(chapter.name)) {
                    DownloadDataManager.checkedMap.put(chapter.name, true);
                }
            }
        }
        DownloadDataManager.selectedChapters = selected;
        notifyDataSetChanged();
        if (activity != null) {
            // The count, and the price and submit label of the new selection.
            activity.onChaptersLoaded(selected);
            activity.updateSelectAllIcon();
        }
    }

    /** Opened from the detail page: every chapter the user may download is selected. */
    public void updateAllSelection(boolean isVip, boolean hasData) {
        for (DownloadVolume volume : volumes) {
            for (DownloadChapter chapter : volume.chapters) {
                if (isSelectable(chapter) && (isVip || hasData || chapter.size <= 1)) {
                    chapter.status = CheckStatus.STATUS_YES_CHECK;
                }
            }
            updateVolumeStatus(volume);
        }
        notifySelectionChanged();
    }

    /** Opened from the reader: the chapter being read is selected and its volume opened. */
    public void applyItemCheck(boolean isVip, DownloadChapter chapter, DownloadVolume volume) {
        if (chapter == null || !isSelectable(chapter)) {
            return;
        }
        chapter.status = CheckStatus.STATUS_YES_CHECK;
        if (volume != null) {
            volume.checked = true;
            updateVolumeStatus(volume);
        }
        refreshView();
        notifySelectionChanged();
    }

    /** Flips the selection of the chapter being read. */
    public void toggleItem(boolean isVip, DownloadChapter chapter, DownloadVolume volume) {
        if (chapter == null || !isSelectable(chapter)) {
            return;
        }
        chapter.status = chapter.status == CheckStatus.STATUS_YES_CHECK
                ? CheckStatus.STATUS_NO_CHECK : CheckStatus.STATUS_YES_CHECK;
        if (volume != null) {
            updateVolumeStatus(volume);
        }
        notifySelectionChanged();
    }

    /** Opens the chapter's volume and scrolls its row to the top. */
    public void scrollToItem(DownloadChapter chapter) {
        if (chapter == null || chapter.volume == null) {
            return;
        }
        chapter.volume.checked = true;
        refreshView();
        int position = rows.indexOf(chapter);
        if (position >= 0 && recyclerView != null
                && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }

    /** A chapter was found in the local cache (worker thread): its row is updated on the main thread. */
    public void scheduleItemTask(DownloadChapter chapter) {
        NovelHelper.postToMainThread(new ChapterDownloadTask(this, chapter));
    }

    public static boolean isSelectable(DownloadChapter chapter) {
        return chapter.status != CheckStatus.STATUS_DOWNLOADED && chapter.status != CheckStatus.STATUS_CANT_NOT_CHECK;
    }

    /** All downloaded, none choosable, all, part or none of the choosable chapters selected. */
    public static void updateVolumeStatus(DownloadVolume volume) {
        int downloaded = 0;
        int selectable = 0;
        int selected = 0;
        for (DownloadChapter chapter : volume.chapters) {
            if (chapter.status == CheckStatus.STATUS_DOWNLOADED) {
                downloaded++;
            } else if (chapter.status != CheckStatus.STATUS_CANT_NOT_CHECK) {
                selectable++;
                if (chapter.status == CheckStatus.STATUS_YES_CHECK) {
                    selected++;
                }
            }
        }
        if (!volume.chapters.isEmpty() && downloaded == volume.chapters.size()) {
            volume.status = CheckStatus.STATUS_DOWNLOADED;
        } else if (selectable == 0) {
            volume.status = CheckStatus.STATUS_CANT_NOT_CHECK;
        } else if (selected == selectable) {
            volume.status = CheckStatus.STATUS_YES_CHECK;
        } else if (selected > 0) {
            volume.status = CheckStatus.STATUS_PART_CHECK;
        } else {
            volume.status = CheckStatus.STATUS_NO_CHECK;
        }
    }

    /** The catalog answer of loadDownloadList. */
    public static class CatalogListener implements AdListener<DownloadBatch> {
        public final DownloadListAdapter adapter;

        public CatalogListener(DownloadListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onSuccess(DownloadBatch batch) {
            if (adapter.activity != null) {
                NovelDownloadListActivity.getShimmerView(adapter.activity).setVisibility(View.GONE);
                NovelDownloadListActivity.getNetworkErrorView(adapter.activity).setVisibility(View.GONE);
            }
            adapter.onCatalogLoaded(batch);
        }

        @Override
        public void onError() {
            adapter.loading = false;
            if (adapter.activity != null) {
                // The loading view gives way to the network error view and its retry button.
                NovelDownloadListActivity.getShimmerView(adapter.activity).setVisibility(View.GONE);
                NovelDownloadListActivity.getNetworkErrorView(adapter.activity).setVisibility(View.VISIBLE);
                adapter.activity.onChaptersLoaded(null);
            }
        }
    }
}
