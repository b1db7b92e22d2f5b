package novel.download.cell;

import android.view.View;

/**
 * 区间展开收起: a tap on a volume row opens or closes its chapters (as the pinned header's toggle
 * does).
 */
public class ContainerClickListener implements View.OnClickListener {

    public final IntervalCellHolder holder;

    public ContainerClickListener(IntervalCellHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.chapter == null || holder.listAdapter == null) {
            return;
        }
        if (holder.chapter.checked) {
            holder.chapter.checked = false;
            holder.listAdapter.removeGroup(holder.chapter.count, holder.chapter);
        } else {
            holder.chapter.checked = true;
            holder.listAdapter.insertGroup(holder.chapter.count, holder.chapter);
        }
        holder.refreshView();
    }
}
