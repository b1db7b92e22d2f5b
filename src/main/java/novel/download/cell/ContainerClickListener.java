package novel.download.cell;

import android.view.View;

/**
 * 区间展开收起: a tap on a volume row opens or closes its chapters.
 */
public class ContainerClickListener implements View.OnClickListener {

    public final IntervalCellHolder holder;

    public ContainerClickListener(IntervalCellHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.chapter == null) {
            return;
        }
        holder.chapter.checked = !holder.chapter.checked;
        holder.refreshView();
        if (holder.listAdapter != null) {
            holder.listAdapter.refreshView();
        }
    }
}
