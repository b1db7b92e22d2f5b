/*
 * Runnable whose run only calls refreshMenuItem on the owner it was built with.
 */
package app.reader.anim;

/**
 * 视图刷新 Runnable — 所属 ShiftPageViewController。
 *
 * <p>调用 ShiftPageViewController.refreshMenuItem。
 */
public class ViewRefreshTask implements Runnable {

    /**
     * Final, so the task always refreshes the controller given at construction.
     */
    public final ShiftPageViewController owner;

    public ViewRefreshTask(ShiftPageViewController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshMenuItem();
    }
}
