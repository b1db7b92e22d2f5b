/*
 * Runnable posted by requestUpdateAdShowState(0) that makes the controller's adView the only child
 * of the reader's banner container. It detaches the view from any previous parent and reports
 * adKey to the bridge as the current page id. It then sets the BannerAdManager state to 0 when the
 * ad renders into the page and to 3 otherwise, and finally queues refreshTask to redraw the ad
 * bitmap.
 */
package app.novel.reader.ad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import org.geometerplus.android.fbreader.FBReader;

import app.reader.novel.core.menu.BookInfoHelper;
import app.reader.stats.DanmuGuide;
import app.reader.stats.ReaderLog;

/**
 * Runnable that attaches the ad view to the reader layout.
 */
public class AdViewAttacher implements Runnable {
    public final AdController owner;
    public final FBReader reader;

    public AdViewAttacher(AdController owner, FBReader reader) {
        this.owner = owner;
        this.reader = reader;
    }

    @Override
    public void run() {
        RelativeLayout adRoot = reader.getBannerContainer();
        if (adRoot == null || owner.adView == null) {
            return;
        }
        DanmuGuide.getInstance().refreshOpenGuide(false);
        // A view that is already attached is only made visible; the bridge call, banner state
        // change and bitmap refresh are skipped.
        if (adRoot.getChildCount() == 1
                && adRoot.getChildAt(0) == owner.adView) {
            adRoot.setVisibility(View.VISIBLE);
            return;
        }
        adRoot.removeAllViews();
        ReaderLog.debug("adinside", "adRoot.removeAllViews(); ");
        // An AdapterView parent uses removeViewInLayout because removeView throws on AdapterView.
        if (owner.adView.getParent() != null) {
            if (AdapterView.class.isInstance(owner.adView.getParent())) {
                ((ViewGroup) owner.adView.getParent()).removeViewInLayout(owner.adView);
            } else {
                ((ViewGroup) owner.adView.getParent()).removeView(owner.adView);
            }
            ReaderLog.debug("adinside", "adRoot.removeView(mAdView) = " + owner.adView);
        }

        BookInfoHelper.queryBridgeString("setCurPageId", owner.adKey);

        // -1 is MATCH_PARENT and rule 13 is CENTER_IN_PARENT.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams.addRule(13);

        adRoot.addView(owner.adView, layoutParams);
        ReaderLog.debug("adinside", "adRoot.addView(); ");
        adRoot.setVisibility(View.VISIBLE);
        if (owner.shouldRenderIntoPage()) {
            BannerAdManager.getInstance().requestUpdateAdShowState(0);
        } else {
            BannerAdManager.getInstance().requestUpdateAdShowState(3);
        }
        if (owner.refreshTask != null) {
            // Posted with zero delay rather than run inline, so the render happens in a later
            // message after this attach.
            owner.adView.postDelayed(owner.refreshTask, 0);
        }
    }
}
