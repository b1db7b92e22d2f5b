/*
 * Runnable that schedules a redraw of the pager's list view and, when an adapter is attached,
 * notifies it of changed data; without a list view nothing happens.
 */
package app.reader.anim;

public class InvalidateTask implements Runnable {
    public final ShiftPageViewController pager;
    public InvalidateTask(ShiftPageViewController pager) { this.pager = pager; }
    @Override public void run() {
        if (ShiftPageViewController.getListView(pager) == null) return;
        ShiftPageViewController.getListView(pager).postInvalidate();
        if (ShiftPageViewController.getPageAdapter(pager) != null) ShiftPageViewController.getPageAdapter(pager).notifyDataSetChanged();
    }
}
