/*
 * Runnable that DetailBtnCallback posts after the animation ends; it reaches the button through
 * the callback and calls refreshDetail.
 */
package novel.ad.inner.actions;

public class DetailBtnStartTask implements Runnable {

    public final DetailBtnCallback detailBtnCallback;

    public DetailBtnStartTask(DetailBtnCallback detailBtnCallback) {
        this.detailBtnCallback = detailBtnCallback;
    }

    @Override
    public void run() {
        detailBtnCallback.detailBtnView.refreshDetail();
    }
}
