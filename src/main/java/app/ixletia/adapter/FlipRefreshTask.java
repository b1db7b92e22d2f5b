/*
 * Calls refresh on the adapter's reader callback, which must be a ViewUpdateCallback or the cast
 * throws.
 */
package app.ixletia.adapter;

public class FlipRefreshTask implements Runnable {

    public final FillAdRunnable holder;

    public FlipRefreshTask(FillAdRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        ((ViewUpdateCallback) (holder.adapter.readerCallback)).refresh();
    }
}
