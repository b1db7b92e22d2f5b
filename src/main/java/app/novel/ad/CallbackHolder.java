/*
 * Keeps a BuyCallback so that later chained runners can reach the callback it wraps.
 */
package app.novel.ad;

public class CallbackHolder {
    public final BuyCallback holder;

    public CallbackHolder(BuyCallback holder) {
        this.holder = holder;
    }
}
