/*
 * When run, resets NovelAdDetailController's static detail and download button views, each only if
 * set, so it may run before either view exists.
 */
package app.novel.ad.inner.video;

public final class ResetViewsRunnable implements Runnable {
    @Override
    public void run() {
        if (NovelAdDetailController.detailBtnView != null) {
            NovelAdDetailController.detailBtnView.resetView();
        }
        if (NovelAdDetailController.downloadBtnView != null) {
            NovelAdDetailController.downloadBtnView.resetView();
        }
    }
}
