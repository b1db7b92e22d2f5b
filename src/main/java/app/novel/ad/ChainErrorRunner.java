/*
 * BuyCallback.onError posts this for codes other than -1. On the main thread it passes that code
 * to the wrapped callback, if one is set.
 */
package app.novel.ad;

public class ChainErrorRunner implements Runnable {
    public final BuyCallback holder;
    public final int errorCode;

    public ChainErrorRunner(BuyCallback holder, int errorCode) {
        this.holder = holder;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        LoadCallback callback = this.holder.callback;
        if (callback != null) {
            callback.onError(this.errorCode);
        }
    }
}
