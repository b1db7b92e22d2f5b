/*
 * Keeps a reader listener in the shared AdViewRegistry list only while the view is attached,
 * adding it on attach and removing it on detach so registration follows the view's window
 * lifetime.
 */
package ad.reader.view;

import android.view.View;

import app.reader.state.ReaderListener;
import reader.data.pirated.AdViewRegistry;

public class AdViewRegistryAttachListener implements View.OnAttachStateChangeListener {
    public final ReaderListener ad;

    public AdViewRegistryAttachListener(ReaderAdViewProcessor adHolder, ReaderListener ad) {
        this.ad = ad;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        AdViewRegistry.getInstance().listeners.add(ad);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        AdViewRegistry.getInstance().listeners.remove(ad);
    }
}
