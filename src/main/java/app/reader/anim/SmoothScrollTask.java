/*
 * Runnable that smoothly scrolls the pager's list to a position and then dismisses the menu; the
 * list view must exist when it runs.
 */
package app.reader.anim;

public class SmoothScrollTask implements Runnable {
    public final ShiftPageViewController pager;
    public final int position;
    public SmoothScrollTask(ShiftPageViewController pager, int position) {
        this.pager = pager;
        this.position = position;
    }
    @Override public void run() {
        ShiftPageViewController.getListView(pager).smoothScrollToPosition(position);
        ShiftPageViewController.dismissMenu(pager);
    }
}
