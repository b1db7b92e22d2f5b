/*
 * Task that sets the processor's root view to GONE when the view exists and the processor is
 * restricted; otherwise visibility stays as it is.
 */
package ad.reader.view;

import android.view.View;

/**
 * runnable模式做view隐藏
 */
public class LayoutHideRunnable implements Runnable {
    public final ReaderAdViewProcessor owner;

    public LayoutHideRunnable(ReaderAdViewProcessor owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.rootView != null && ReaderAdViewProcessor.isRestricted(owner)) {
            owner.rootView.setVisibility(View.GONE);
        }
    }
}
