package app.reader.anim;

/**
 * 视图刷新 Runnable — 所属 ScrollPager。
 *
 * <p>调用 ScrollPager.refreshMenuItem。
 */
public class ViewRefreshTask implements Runnable {

    public final ScrollPager owner;

    public ViewRefreshTask(ScrollPager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // This task only defers the call so it runs later on the queue it was posted to.
        owner.refreshMenuItem();
    }
}
