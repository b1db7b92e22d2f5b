package app.novel.reader.feature.bookshelf.callback;

/**
 * Told by the shelf's VIP tips dialog once its views are bound (the dialog is showing).
 */
public interface EconomicCallback {
    void onBound();
}
