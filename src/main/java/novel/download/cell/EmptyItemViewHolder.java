package novel.download.cell;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import app.novel.download.list.DownloadListAdapter;
import novel.lib.core.feature.page.download.model.DownloadNode;

/**
 * The empty row at the end of the list, so the last chapters are not hidden under the bottom bar.
 */
public class EmptyItemViewHolder extends DownloadAdapter {

    public EmptyItemViewHolder(NovelDownloadListActivity activity, DownloadListAdapter listAdapter, ViewGroup container,
                               LayoutInflater inflater, int dataType) {
        super(activity, listAdapter, container, dataType, inflater);
    }

    @Override
    public void bindChapter(int position, DownloadNode node) {
    }
}
