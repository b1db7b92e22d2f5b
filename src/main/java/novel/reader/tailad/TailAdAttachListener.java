/*
 * Ties reward event registration to the attach state of a view. Attaching registers the finish and
 * not-complete listeners for the controller's current reward data. Detaching unregisters the
 * theme-change tag, the controller and the PLACEHOLDER keys.
 */
package novel.reader.tailad;

import android.view.View;

import app.eventbus.EventBusFactory;

public class TailAdAttachListener implements View.OnAttachStateChangeListener {
    public final ChapterTailAdController host;

    public TailAdAttachListener(ChapterTailAdController host) {
        this.host = host;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Reads jiliAdData at attach time. If makeAdView has not loaded it by then, the finish
        // listener gets null and only resets the tail ad.
        host.registerRewardListener(host.jiliAdData);
        host.registerRewardNotCompleteListener();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        EventBusFactory.getInstance().unregister("EVENT_TAG_THEME_CHANGE");
        EventBusFactory.getInstance().unregister(host);
        EventBusFactory.getInstance().unregister(ChapterTailAdController.PLACEHOLDER);
    }
}
