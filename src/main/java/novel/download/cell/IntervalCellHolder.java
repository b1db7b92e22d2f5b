/*
 * Binds one interval row of the download list: a DownloadVolume whose chapters span a range, shown
 * with a range title, an expand or collapse icon and a multi-select box. bindChapter stores the
 * volume and writes the row position into its count. It then calls refreshView and applyColors, so
 * text, icons and colors come from the volume's current status and checked flag, and only after
 * that wires the click listeners. A tap on the select box goes through IntervalClickListener to
 * the static toggleChapterCheck, which flips the volume status and asks the list adapter to spread
 * and announce the change.
 */
package novel.download.cell;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.example.novelaarmerge.R;

import java.util.ArrayList;

import app.novel.download.list.DownloadListAdapter;
import novel.ad.util.NovelUiUtils;
import novel.download.data.CheckStatus;
import novel.lib.core.feature.page.download.model.DownloadChapter;
import novel.lib.core.feature.page.download.model.DownloadNode;
import novel.lib.core.feature.page.download.model.DownloadVolume;

/**
 * 区间条目
 */
public class IntervalCellHolder extends DownloadAdapter {

    /**
     * Volume set by the last bindChapter call; it is null until then, and refreshView and
     * updateLeftIcon read it without a null check, so they must only run after a binding.
     */
    public DownloadVolume chapter;

    public ViewGroup containerView; // item容器

    public ImageView rightIcon; // 展开收起图标

    public TextView titleView; // 标题

    public ImageView leftIcon; // 多选按钮

    public View dividerView; //分割线

    /**
     * Every view below is looked up by id from itemView, so the inflated layout must be the
     * interval cell layout; an id missing from it leaves that field null.
     */
    public IntervalCellHolder(NovelDownloadListActivity activity, DownloadListAdapter listAdapter, ViewGroup container,
                              LayoutInflater inflater, int dataType) {
        super(activity, listAdapter, container, dataType, inflater);

        containerView =
                (ViewGroup) itemView.findViewById(R.id.novel_download_interval_cell_container);
        rightIcon = (ImageView) itemView.findViewById(R.id.right_icon);
        titleView = (TextView) itemView.findViewById(R.id.title_content);
        leftIcon = (ImageView) itemView.findViewById(R.id.left_icon);
        dividerView = itemView.findViewById(R.id.novel_download_interval_cell__dividing_line);
    }

    @Override
    public void bindChapter(int position, DownloadNode chapterGroup) {
        // A null node leaves the row showing whatever the previous binding set, including its old
        // listeners.
        if (chapterGroup == null) {
            return;
        }
        // The cast requires the adapter to route only DownloadVolume nodes to this holder; any
        // other node type throws ClassCastException.
        chapter = (DownloadVolume) chapterGroup;
        // The position is written into the shared volume object, so binding changes the model and
        // not just the view.
        chapter.count = position;
        refreshView();
        applyColors();

        // Listeners are rebuilt on each bind and hold this holder, whose chapter field now refers
        // to the new volume.
        containerView.setOnClickListener(new ContainerClickListener(this));
        leftIcon.setOnClickListener(new IntervalClickListener(this));

    }

    /**
     * STATUS_YES_CHECK becomes STATUS_NO_CHECK, while null, STATUS_NO_CHECK or STATUS_PART_CHECK
     * become STATUS_YES_CHECK, so one tap fully selects a partly selected range. Downloaded and
     * uncheckable volumes are left as they are and the adapter is not called. The leaf flag goes
     * unchanged to updateGroupSelection with the new checked state, and this method touches no
     * view.
     */
    public static void toggleChapterCheck(DownloadVolume chapter, DownloadListAdapter listAdapter, boolean leaf) {
        boolean check = false;
        CheckStatus checkStatus = chapter.status;
        if (checkStatus != CheckStatus.STATUS_CANT_NOT_CHECK && checkStatus !=
                CheckStatus.STATUS_DOWNLOADED) { //如果不是"不能选中"而且不是"已下载"
            if (checkStatus == CheckStatus.STATUS_YES_CHECK) {
                chapter.status = CheckStatus.STATUS_NO_CHECK;
            } else if (checkStatus == null || checkStatus == CheckStatus.STATUS_NO_CHECK
                    || checkStatus == CheckStatus.STATUS_PART_CHECK) {
                chapter.status = CheckStatus.STATUS_YES_CHECK;
                check = true;
            }
            // With a null adapter the status still changes, but there is no group update and no
            // selection notification.
            if (listAdapter != null) {
                listAdapter.updateGroupSelection(chapter, leaf, check);
                listAdapter.notifySelectionChanged();
            }
        }
    }

    /**
     * The colors are fetched through NovelUiUtils on each call, so each rebind uses whatever those
     * color ids resolve to at that moment.
     */
    public final void applyColors() {
        //分割线
        dividerView.setBackgroundColor(NovelUiUtils.getColorById(R.color.GC34));
        //item背景颜色
        containerView.setBackgroundColor(NovelUiUtils.getColorById(R.color.GC18));
        //字体
        titleView.setTextColor(NovelUiUtils.getColorById(R.color.GC1));
    }

    /**
     * The title uses the orders of the first and last chapters, which are zero-based and shown
     * one-based: orders 0 and 9 give the range string with 1 and 10, while equal orders of 4 give
     * the single-chapter string with 5. Only the two ends of the list are read, so the title
     * follows list order and not the smallest and largest orders.
     */
    public final void refreshView() {
        // 标题
        ArrayList<DownloadChapter> chapters = chapter.chapters;
        // A null or empty chapter list, or a null first or last chapter, skips setText and leaves
        // the previous title in place.
        if (chapters != null && chapters.size() > 0) {
            DownloadChapter first = chapters.get(0);
            DownloadChapter last = chapters.get(chapters.size() - 1);
            if (first != null && last != null) {
                String title;
                int firstIndex = first.order;
                int lastIndex = last.order;
                if (firstIndex == lastIndex) {
                    title = String.format(activity.getResources().getString(R.string.novel_download_list_chapter_cell_title), firstIndex + 1);
                } else {
                    title = String.format(activity.getResources().getString(R.string.novel_download_list_interval_cell_duration), firstIndex + 1, lastIndex + 1);
                }
                titleView.setText(title);
            }
        }

        // 展开关闭图标
        Drawable draw = NovelUiUtils.getDrawableById(chapter.checked ? R.drawable.novel_download_chapter_list_open : R.drawable
                .novel_download_chapter_list_close);
        // The checked flag picks the open or closed icon and is separate from the selection status
        // shown on the left icon.
        rightIcon.setImageDrawable(draw);

        // 选中按钮状态
        updateLeftIcon();
    }

    /**
     * Maps each CheckStatus to its box drawable; a null status matches no branch, so the icon
     * keeps its previous background.
     */
    public final void updateLeftIcon() {
        CheckStatus checkStatus = chapter.status;
        //状态
        if (checkStatus == CheckStatus.STATUS_YES_CHECK) {
            leftIcon.setBackground(NovelUiUtils.getDrawableById(R.drawable.novel_download_chapters_all_select));
        } else if (checkStatus == CheckStatus.STATUS_NO_CHECK) {
            leftIcon.setBackground(NovelUiUtils.getDrawableById(R.drawable.novel_download_chapters_not_select));
        } else if (checkStatus == CheckStatus.STATUS_PART_CHECK) {
            leftIcon.setBackground(NovelUiUtils.getDrawableById(R.drawable.novel_download_chapters_part_select));
        } else if (checkStatus == CheckStatus.STATUS_DOWNLOADED) {
            leftIcon.setBackground(NovelUiUtils.getDrawableById(R.drawable.novel_download_chapters_all_downloaded));
        } else if (checkStatus == CheckStatus.STATUS_CANT_NOT_CHECK) {
            leftIcon.setBackground(NovelUiUtils.getDrawableById(R.drawable.novel_download_chapters_cant_not_select));
        }
    }


}
