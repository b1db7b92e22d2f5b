/*
 * Wraps the download list's cell holders in one RecyclerView.ViewHolder type. create picks a cell
 * by view type and inflates its layout, and the wrapper takes the cell's itemView as its own while
 * keeping the cell in adapter for binding.
 */
package app.novel.download.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.example.novelaarmerge.R;

import novel.download.cell.DownloadAdapter;
import novel.download.cell.EmptyItemViewHolder;
import novel.download.cell.ChapterItemViewHolder;
import novel.download.cell.IntervalCellHolder;

public class DownloadItemViewHolder extends RecyclerView.ViewHolder {
    public DownloadAdapter adapter;

    /**
     * The cell's itemView must not be null, because the RecyclerView.ViewHolder constructor
     * rejects a null view.
     */
    public DownloadItemViewHolder(DownloadAdapter adapter) {
        super(adapter.itemView);
        this.adapter = adapter;
    }

    public static DownloadItemViewHolder create(NovelDownloadListActivity activity, DownloadListAdapter presenter, LayoutInflater inflater, ViewGroup parent, int viewType) {
        DownloadItemViewHolder holder = null;
        // View type 1 builds an interval row, 2 a chapter row and 3 the empty bottom row; any
        // other value returns null.
        switch (viewType) {
            case 1:
                IntervalCellHolder intervalCell = new IntervalCellHolder(activity, presenter, parent, inflater,
                        R.layout.novel_download_interval_item);
                holder = new DownloadItemViewHolder(intervalCell);
                break;
            case 2:
                ChapterItemViewHolder chapterItem = new ChapterItemViewHolder(activity, presenter, parent, inflater,
                        R.layout.novel_download_chapter_item);
                holder = new DownloadItemViewHolder(chapterItem);
                break;
            case 3:
                EmptyItemViewHolder emptyItem = new EmptyItemViewHolder(activity, presenter, parent, inflater,
                        R.layout.novel_download_bottom_empty_item);
                holder = new DownloadItemViewHolder(emptyItem);
                break;
        }
        return holder;
    }
}
