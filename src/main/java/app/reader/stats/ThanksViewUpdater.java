/*
 * Posted by ThanksTail.scheduleRefresh on the main thread. It redraws the thanks view into the
 * cached bitmap at the view's measured height, so an unmeasured height of 0 clears the cache.
 */
package app.reader.stats;

/**
 * Redraws the thanks view into the cached bitmap.
 */
public class ThanksViewUpdater implements Runnable {
    public final ThanksTail tail;

    public ThanksViewUpdater(ThanksTail tail) {
        this.tail = tail;
    }

    @Override
    public void run() {
        if (ThanksTail.getThanksView(tail) != null) {
            ThanksTail.drawViewToCache(tail, ThanksTail.getThanksView(tail), ThanksTail.getThanksView(tail).getMeasuredHeight());
        }
    }
}
