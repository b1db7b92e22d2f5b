/*
 * Runnable that smooth-scrolls the owner's list by dx and dy and, when settle is set and the last
 * item is visible, asks the owner to check the chapter end.
 */
package app.reader.anim;

/**
 * 平滑滚动 Task — 所属 ShiftPageViewController。
 *
 * <p>调用 smoothScrollBy()；需要时若最后一项可见，再调用 checkChapterEnd()。
 */
public class SmoothScrollByTask implements Runnable {

    public final ShiftPageViewController owner;
    public final int dx;
    public final int dy;
    public final boolean settle;

    public SmoothScrollByTask(ShiftPageViewController owner, int dx, int dy, boolean settle) {
        this.owner = owner;
        this.dx = dx;
        this.dy = dy;
        this.settle = settle;
    }

    @Override
    public void run() {
        // With no list view, the task does nothing, not even the chapter-end check.
        if (ShiftPageViewController.getListView(this.owner) == null) {
            return;
        }
        ShiftPageViewController.getListView(this.owner).smoothScrollBy(this.dx, this.dy);
        if (this.settle && this.owner.isLastItemVisible(ShiftPageViewController.getListView(this.owner))) {
            this.owner.checkChapterEnd();
        }
    }
}
