/*
 * Runnable that reports true to a BoolCallback when run. The manager argument is not kept, and a
 * null callback is skipped.
 */
package app.novel.ad;

public class CallbackRunner implements Runnable {
    public final BoolCallback callback;

    public CallbackRunner(NovelAdManager manager, BoolCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.callback != null) {
            this.callback.onResult(true);
        }
    }
}
