/*
 * Callbacks raised by the pay panels. ChapterClickListener and ChapterInputWatcher call the
 * select, charge and price methods.
 */
package app.novel.pay.preview;

/**
 * 支付面板向外部的回调接口。
 */
public interface ChapterPurchaseListener {

    void onChaptersSelected(int flatChapter);

    void onChargeSelected(int flatChapter);

    void onCancel();

    void onComplete();

    void onPriceChanged(int amount);
}
