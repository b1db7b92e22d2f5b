/*
 * Runnable that stores the pager's measured list height in its scroll info, then calls onDragEnd
 * with that height.
 */
package app.reader.anim;

/**
 * 高度测量 Task — 所属 ScrollPager。
 *
 * <p>记录列表的测量高度，然后以该高度调用 onDragEnd。
 */
public class HeightMeasureTask implements Runnable {
    public final PageListView view;
    public final float height;

    public HeightMeasureTask(PageListView view, float height) {
        this.view = view;
        this.height = height;
    }

    @Override
    public void run() {
        int height = ShiftPageViewController.getListView(this.view.pager).getMeasuredHeight();
        ShiftPageViewController.getScrollInfo(this.view.pager).height = height;
        // The first argument is the float given at construction, not the local measured height.
        ShiftPageViewController.onDragEnd(this.view.pager, this.height, height);
    }
}
