/*
 * Forwards a tap on an interval row's select box to toggleChapterCheck, reading the holder's
 * current volume and adapter at click time, with leaf set to true.
 */
package novel.download.cell;

import android.view.View;

/**
 * 区间点击事件监听
 */
public class IntervalClickListener implements View.OnClickListener {

    public final IntervalCellHolder holder;

    public IntervalClickListener(IntervalCellHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        IntervalCellHolder.toggleChapterCheck(holder.chapter, holder.listAdapter, true);
    }
}
