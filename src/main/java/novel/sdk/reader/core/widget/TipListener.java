package novel.sdk.reader.core.widget;

/**
 * Told when a guide tip appears and when it goes away.
 */
public interface TipListener {
    void onTipShow();

    void onTipHide();
}
