package app.reader.anim;

import android.view.View;

/**
 * 隐藏视图 Runnable — 所属 ScrollPager。
 *
 * <p>容器视图存在时将其设为 View.GONE。
 */
public class HideViewTask implements Runnable {

    public final ScrollPager owner;

    public HideViewTask(ScrollPager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The container can be null when this runs, so it is checked first.
        if (ScrollPager.getContainer(this.owner) != null) {
            ScrollPager.getContainer(this.owner).setVisibility(View.GONE);
        }
    }
}
