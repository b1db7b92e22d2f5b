/*
 * Shows a toast on the main thread after a chapter list load fails.
 */
package app.novel.pay.ui;

import novel.ad.util.NovelUiUtils;

public class ToastRunnable implements Runnable {
    public ToastRunnable(PurchaseCallback callback) {
    }

    @Override
    public void run() {
        NovelUiUtils.showToast("");
    }
}
