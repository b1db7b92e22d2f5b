/*
 * ChainCallback.onError posts this to the main thread. It follows ChainCallback, then
 * CallbackHolder, then BuyCallback to the wrapped callback and passes the error code on.
 */
package app.novel.ad;

public class ErrorRunner implements Runnable {
    public final ChainCallback holder;
    public final int errorCode;

    public ErrorRunner(ChainCallback holder, int errorCode) {
        this.holder = holder;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        LoadCallback callback = this.holder.holder.holder.callback;
        if (callback != null) {
            callback.onError(this.errorCode);
        }
    }
}
