/*
 * Ties the rotation timer to the banner view's window attachment. On attach it registers the
 * reader listener with AdViewRegistry, then starts a 5-second countdown when no ad is current or
 * resumes a paused one. On detach it unregisters the listener.
 */
package ad.banner.countdown;

import android.view.View;

import reader.data.pirated.AdViewRegistry;
import app.reader.state.ReaderListener;

public class AttachListener implements View.OnAttachStateChangeListener {

    public final BannerController controller;

    public final ReaderListener view;

    public AttachListener(BannerController controller, ReaderListener view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        AdViewRegistry.getInstance().listeners.add(view);
        if(controller.currentAd==null){
            CountDownManager manager=CountDownManager.getInstance();
            manager.startCountDown(5);
            return;
        }
        CountDownManager.getInstance().resumeIfPaused();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        AdViewRegistry.getInstance().listeners.remove(view);
    }
}
