/*
 * BuyCallback.onSuccess posts this to the main thread, where it calls onSuccess on the wrapped
 * callback, if one was given.
 */
package app.novel.ad;

public class SuccessRunner implements Runnable {
    public final BuyCallback holder;

    public SuccessRunner(BuyCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        LoadCallback callback = this.holder.callback;
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
