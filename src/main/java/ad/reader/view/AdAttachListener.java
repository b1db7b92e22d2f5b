/*
 * Ties the reader ad view's event subscriptions and exposure reporting to the attach state of the
 * view it listens on. On attach it reports a page view, subscribes the owner to theme, video and
 * lock-video events and applies the current night-mode state. Unless the owner is restricted,
 * attach also reports a show. Detach unregisters from the event bus.
 */
package ad.reader.view;

import android.view.View;

import ad.data.bean.RewardInfo;
import app.eventbus.EventBusFactory;
import app.theme.NightMode;
import novel.sdk.app.report.AdReport;
import novel.ad.track.ActionTracker;
import novel.sdk.app.stat.ad.model.AdEntrance;
import novel.shelf.guide.NovelHelper;

/**
 * view展示
 */
public class AdAttachListener implements View.OnAttachStateChangeListener {
    /**
     * Processor passed to every static helper, so attach and detach act on the same instance.
     */
    public final ReaderAdViewProcessor owner;
    public final RewardInfo adInfo;

    public AdAttachListener(ReaderAdViewProcessor owner, RewardInfo adInfo) {
        this.owner = owner;
        this.adInfo = adInfo;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        ReaderAdViewProcessor.reportPageView(owner);
        ReaderAdViewProcessor.subscribeThemeChange(owner);
        ReaderAdViewProcessor.subscribeVideoEvent(owner, adInfo);
        // Pushes the current night-mode state at once instead of waiting for the next theme event.
        owner.onChanged(NightMode.isNightMode());
        ReaderAdViewProcessor.subscribeLockVideoEvent(owner);
        // Restricted owners skip both show reports, so no exposure is counted for them.
        if (!ReaderAdViewProcessor.isRestricted(owner)) {
            //曝光上报
            ActionTracker.reportShow(AdEntrance.ENTRANCE, ReaderAdViewProcessor.getAdResult(owner).current.title);
            // Same detail-url stat that AdStatsReporter.flushEvents sends for a pending detail
            // report.
            NovelHelper.reportAdStat(AdReport.getFrom(true), "show", "afd", "1086", "addetailurl", null, "encourage");
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Unregisters by tag, by owner and by the shared lock object; a later reattach subscribes
        // and reports again.
        EventBusFactory.getInstance().unregister("EVENT_TAG_THEME_CHANGE");
        EventBusFactory.getInstance().unregister(owner);
        EventBusFactory.getInstance().unregister(ReaderAdViewProcessor.syncLock);
    }
}
