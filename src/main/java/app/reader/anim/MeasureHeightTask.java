/*
 * Runnable that copies the list view's measured height into the pager's scroll info; both must
 * already exist when it runs.
 */
package app.reader.anim;

public class MeasureHeightTask implements Runnable {
    public final ShiftPageViewController pager;
    public MeasureHeightTask(ShiftPageViewController pager) { this.pager = pager; }
    @Override public void run() { ShiftPageViewController.getScrollInfo(pager).height = ShiftPageViewController.getListView(pager).getMeasuredHeight(); }
}
