package novel.download.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import app.novel.download.list.DownloadListAdapter;
import novel.lib.core.feature.page.download.model.DownloadNode;

/**
 * One row kind of the chapter download list (volume, chapter, bottom space): inflates its layout
 * and binds a list node to it.
 */
public abstract class DownloadAdapter {

    public final NovelDownloadListActivity activity;
    public final DownloadListAdapter listAdapter;
    public final View itemView;
    public final int dataType;

    public DownloadAdapter(NovelDownloadListActivity activity, DownloadListAdapter listAdapter, ViewGroup container,
                           int dataType, LayoutInflater inflater) {
        this.activity = activity;
        this.listAdapter = listAdapter;
        this.dataType = dataType;
        this.itemView = inflater.inflate(dataType, container, false);
    }

    /** Shows the node at the given list position. */
    public abstract void bindChapter(int position, DownloadNode node);
}
