/*
 * Task that hides a callback's ad root view with GONE when that view exists and its processor is
 * restricted; otherwise visibility is left unchanged.
 */
package ad.reader.view;

import android.view.View;

/**
 * runnable模式做view隐藏
 */
public class AdViewHideRunnable implements Runnable {
    public final AdDataCallback owner;

    public AdViewHideRunnable(AdDataCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ReaderAdViewProcessor adHolder = owner.adHolder;
        if (adHolder.rootView != null && ReaderAdViewProcessor.isRestricted(adHolder)) {
            owner.adHolder.rootView.setVisibility(View.GONE);
        }
    }
}
