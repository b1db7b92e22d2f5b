/*
 * Runnable that scrolls the owner's list by its measured height less twice the offset, saves the
 * current chapter, then stores the list's measured height in the owner's scroll info.
 */
package app.reader.anim;

/**
 * 延迟滚动 Task — 所属 ShiftPageViewController。
 *
 * <p>按列表高度减去两倍偏移量滚动，保存当前章节，并记录列表高度。
 */
public class DelayedScrollTask implements Runnable {

    public final ShiftPageViewController owner;
    public final int offset;
    public final boolean smooth;

    public DelayedScrollTask(ShiftPageViewController owner, int offset, boolean smooth) {
        this.owner = owner;
        this.offset = offset;
        this.smooth = smooth;
    }

    @Override
    public void run() {
        int h = ShiftPageViewController.getListView(this.owner).getMeasuredHeight();
        // The shift by one doubles the offset, so a height of 1800 with offset 100 gives a scroll
        // distance of 1600.
        this.owner.animateScroll(h - (this.offset << 1), 1000, this.smooth, 300);
        this.owner.saveCurrentChapter();
        ShiftPageViewController.getScrollInfo(this.owner).height = ShiftPageViewController.getListView(this.owner).getMeasuredHeight();
    }
}
