/*
 * Runnable that sets the owner's container view to GONE.
 */
package app.reader.anim;

import android.view.View;

/**
 * 隐藏视图 Runnable — 所属 ShiftPageViewController。
 *
 * <p>容器视图存在时将其设为 View.GONE。
 */
public class HideViewTask implements Runnable {

    public final ShiftPageViewController owner;

    public HideViewTask(ShiftPageViewController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The container is fetched twice, and a null container leaves nothing to hide, so the task
        // does nothing.
        if (ShiftPageViewController.getContainer(this.owner) != null) {
            ShiftPageViewController.getContainer(this.owner).setVisibility(View.GONE);
        }
    }
}
