/*
 * One-shot task posted by LargeAdView.resumeTimer that highlights the owner's detail button, if it
 * has one, when the delay ends.
 */
package novel.ad.inner.widget.template;

public class DetailRefreshTask implements Runnable {
    public final LargeAdView owner;

    public DetailRefreshTask(LargeAdView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (LargeAdView.getDetailBtnView(owner) != null) {
            LargeAdView.getDetailBtnView(owner).showHighlight();
        }
    }
}
