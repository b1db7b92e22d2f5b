/*
 * Builds its row in code inside the layout inflated for dataType: a select icon, then a title that
 * takes the rest of the width. bindChapter keeps the bound chapter and picks the icon from its
 * status. onClick flips that status between checked and unchecked, then hands the chapter to the
 * list adapter and signals a selection change. The chapter's status field is the state this row
 * and the adapter share.
 */
package novel.download.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.example.novelaarmerge.R;

import app.novel.download.list.DownloadListAdapter;
import novel.ad.util.NovelUiUtils;
import novel.download.data.CheckStatus;
import novel.lib.core.feature.page.download.model.DownloadChapter;
import novel.lib.core.feature.page.download.model.DownloadNode;

/**
 * 章节条目: one chapter row of a volume, with its select mark; a tap selects or unselects the
 * chapter (not one that is downloaded or cannot be chosen).
 */
public class ChapterItemViewHolder extends DownloadAdapter implements View.OnClickListener {

    public DownloadChapter chapter;
    public final ImageView checkIcon;
    public final TextView titleView;

    public ChapterItemViewHolder(NovelDownloadListActivity activity, DownloadListAdapter listAdapter, ViewGroup container,
                                 LayoutInflater inflater, int dataType) {
        super(activity, listAdapter, container, dataType, inflater);
        // The cast throws ClassCastException if the layout chosen by dataType has a root other
        // than a LinearLayout.
        LinearLayout row = (LinearLayout) itemView;
        row.setOrientation(LinearLayout.HORIZONTAL);
        checkIcon = new ImageView(itemView.getContext());
        titleView = new TextView(itemView.getContext());
        row.addView(checkIcon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A width of 0 with weight 1 lets the title fill whatever width the icon leaves.
        row.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindChapter(int position, DownloadNode node) {
        // Nodes of other kinds change nothing, so the chapter bound before stays the one a tap
        // acts on.
        if (!(node instanceof DownloadChapter)) {
            return;
        }
        chapter = (DownloadChapter) node;
        titleView.setText(chapter.title);
        titleView.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
        CheckStatus status = chapter.status;
        int icon;
        // Four statuses map to four icons; any other status, null included, shows the not-selected
        // icon.
        if (status == CheckStatus.STATUS_YES_CHECK) {
            icon = R.drawable.novel_download_chapters_all_select;
        } else if (status == CheckStatus.STATUS_DOWNLOADED) {
            icon = R.drawable.novel_download_chapters_all_downloaded;
        } else if (status == CheckStatus.STATUS_CANT_NOT_CHECK) {
            icon = R.drawable.novel_download_chapters_cant_not_select;
        } else {
            icon = R.drawable.novel_download_chapters_not_select;
        }
        checkIcon.setImageDrawable(NovelUiUtils.getDrawableById(icon));
    }

    @Override
    public void onClick(View v) {
        // The chapter is null until the first bind; rows that cannot be chosen or are already
        // downloaded ignore taps.
        if (chapter == null || chapter.status == CheckStatus.STATUS_CANT_NOT_CHECK
                || chapter.status == CheckStatus.STATUS_DOWNLOADED) {
            return;
        }
        // Only a checked chapter becomes unchecked; any other status reaching this line becomes
        // checked.
        chapter.status = chapter.status == CheckStatus.STATUS_YES_CHECK ? CheckStatus.STATUS_NO_CHECK : CheckStatus.STATUS_YES_CHECK;
        if (listAdapter != null) {
            // The adapter gets the chapter before the selection-change signal. Without an adapter
            // only the status changes, and this row's icon is not redrawn here.
            listAdapter.recalcGroupStatus(chapter);
            listAdapter.notifySelectionChanged();
        }
    }
}
