/*
 * Ties the ad view's event subscriptions to its window attachment: attaching reports a page view,
 * subscribes to theme and lock-video events and applies the current theme, and detaching
 * unregisters those subscriptions.
 */
package ad.reader.view;

import android.view.View;

import app.eventbus.EventBusFactory;
import app.theme.NightMode;

public class AdThemeAttachListener implements View.OnAttachStateChangeListener  {
    public final ReaderAdViewProcessor adHolder;

    public AdThemeAttachListener(ReaderAdViewProcessor adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        ReaderAdViewProcessor.reportPageView(adHolder);
        ReaderAdViewProcessor.subscribeThemeChange(adHolder);
        // Applied on attach because theme changes made while detached were not received.
        adHolder.onChanged(NightMode.isNightMode());
        ReaderAdViewProcessor.subscribeLockVideoEvent(adHolder);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        EventBusFactory.getInstance().unregister("EVENT_TAG_THEME_CHANGE");
        EventBusFactory.getInstance().unregister(adHolder);
        EventBusFactory.getInstance().unregister(ReaderAdViewProcessor.syncLock);
    }
}
