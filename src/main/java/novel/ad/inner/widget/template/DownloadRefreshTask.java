/*
 * One-shot task posted by LargeDownloadAdView.resumeTimer that starts the download button's color
 * animation after the delay, if the button exists.
 */
package novel.ad.inner.widget.template;

public class DownloadRefreshTask implements Runnable {
    public final LargeDownloadAdView owner;

    public DownloadRefreshTask(LargeDownloadAdView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (LargeDownloadAdView.getDownloadBtnView(owner) != null) {
            LargeDownloadAdView.getDownloadBtnView(owner).animateColors();
        }
    }
}
