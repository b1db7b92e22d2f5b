/*
 * Carries success from a ChainCallback, through its CallbackHolder, to the original BuyCallback's
 * wrapped callback, and skips a null one.
 */
package app.novel.ad;

public class ChainSuccessRunner implements Runnable {
    public final ChainCallback holder;

    public ChainSuccessRunner(ChainCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        LoadCallback callback = this.holder.holder.holder.callback;
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
