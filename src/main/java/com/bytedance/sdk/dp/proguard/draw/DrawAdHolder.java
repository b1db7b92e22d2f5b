/*
 * Puts one ad into a page of the draw feed and relays its video events. bindItem() only looks up
 * the ad frame and the overlay layout. rebindItem() wires the overlay, registers for visibility
 * events and calls loadAd(), which requests an ad from AdManager when none is cached and otherwise
 * reshows the cached one through showAd(). Play start, pause, continue and completion are reported
 * to AdStats and to the IDPAdListener registered under the slot's listener key, and these plus
 * errors go to the adapter callback. Pausing detaches a view found by class name inside the ad
 * view, and resuming puts it back.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPDrawAdCommLayout;
import com.bytedance.sdk.dp.proguard.ad.AdManager;
import com.bytedance.sdk.dp.proguard.ad.AdParams;
import com.bytedance.sdk.dp.proguard.ad.AdRequest;
import com.bytedance.sdk.dp.proguard.adcore.AdItem;
import com.bytedance.sdk.dp.proguard.adcore.AdLoader;
import com.bytedance.sdk.dp.proguard.adcore.AdStats;
import com.bytedance.sdk.dp.proguard.bus.BusEvent;
import com.bytedance.sdk.dp.proguard.bus.EventListener;
import com.bytedance.sdk.dp.proguard.bus.VideoCacheInitializer;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.event.DrawVisibilityEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one ad page of the draw feed. The loaded ad stays cached across rebinds until onRecycle()
 * drops it.
 */
public class DrawAdHolder extends BaseItemHolder<FeedItem> {

    /**
     * Combined with the bottom offset by DrawFragment.resolveFlingDistance to size the overlay's
     * bottom offset on every rebind.
     */
    private int index;
    private AdParams adSlot;
    private DrawAdapter.DrawCallback drawListener;
    private DPWidgetDrawParams drawParams;

    private FrameLayout adFrame;
    private DPDrawAdCommLayout commLayout;

    /**
     * While non-null, loadAd() reshows this ad through showAd() instead of requesting; it is
     * replaced only by a later load result and cleared by onRecycle().
     */
    private AdItem ad;
    /**
     * Taken from the ad by showAd(); detachEmptyView() searches this view, so it reflects the most
     * recently shown ad.
     */
    private View adView;
    private FeedItem drawItem;
    /**
     * Adapter position from the latest bind, matched against visibility events by
     * visibilityListener.
     */
    private int position;
    /**
     * Set by onRecycle() and cleared on each bind; load results check it before touching the
     * frame.
     */
    private boolean destroyed = false;

    /**
     * Filled by detachEmptyView() so reattachEmptyView() can put the same view back into the same
     * parent.
     */
    private View emptyView;
    private ViewGroup emptyParent;

    /**
     * Cleared each time showAd() shows the ad and set by onVideoStartPlay(); the IDPAdListener
     * only hears a continue after a start since the last show.
     */
    private boolean played;

    DrawAdHolder(int index, AdParams adSlot, DrawAdapter.DrawCallback drawListener, DPWidgetDrawParams drawParams) {
        this.index = index;
        this.adSlot = adSlot;
        this.drawListener = drawListener;
        this.drawParams = drawParams;
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_item_draw_video_ad;
    }

    @Override
    protected void bindItem(FeedItem data, int position, View itemView) {
        this.position = position;
        this.drawItem = data;
        // Cleared on every bind so a reused holder accepts load results again after onRecycle() set
        // it.
        destroyed = false;

        // Only view lookups happen here; the ad itself is requested or reshown from rebindItem().
        adFrame = itemView.findViewById(R.id.ttdp_draw_item_ad_frame);
        commLayout = itemView.findViewById(R.id.ttdp_draw_item_ad_comm_layout);
    }

    @Override
    protected void rebindItem(boolean isActive, FeedItem data, int position, View itemView) {
        this.position = position;
        this.drawItem = data;
        destroyed = false;
        // Paired with the unregister in onRecycle().
        VideoCacheInitializer.getInstance().register(visibilityListener);

        commLayout.setClickDrawListener(drawListener);
        // A null params object counts as a bottom offset of 0.
        commLayout.setBottomOffset(DrawFragment.resolveFlingDistance(index, drawParams == null ? 0 : drawParams.mBottomOffset));
        commLayout.refreshView();

        // Reset to VISIBLE because a visibility event may have left it INVISIBLE.
        adFrame.setVisibility(View.VISIBLE);
        loadAd();
    }

    /**
     * Only the first bind after construction or onRecycle() sends a request. Later binds reshow the
     * cached ad.
     */
    private void loadAd() {
        if (ad == null) {
            AdRequest request = AdRequest.create()
                    .setParam(drawItem.getAdRequestParam());
            AdManager.getInstance().loadAd(adSlot, request, new AdLoader.Callback() {
                @Override
                public void onLoaded(List<AdItem> list) {
                    // A result that arrives after onRecycle() is dropped, so no views go into a
                    // recycled frame.
                    if (destroyed) {
                        return;
                    }

                    // A null or empty result changes nothing; only the first ad is used, so a list
                    // of three shows list.get(0) and the other two are not kept.
                    if (list != null && !list.isEmpty()) {
                        // Non-null here when a second rebind sent another request before this
                        // result arrived, so the earlier ad is replaced.
                        if (ad != null) {
                            // Views come out of the frame before the earlier ad is destroyed.
                            adFrame.removeAllViews();
                            ad.destroy();
                        }
                        ad = list.get(0);
                        showAd();
                    }
                }

                // A failed load leaves ad null, so the next rebind requests again.
                @Override
                public void onFailed(int code, String message) {

                }
            });
        } else {
            showAd();
        }
    }

    private void showAd() {
        // Clearing first keeps a reshow of the cached ad from adding its view twice; addView
        // throws for a view that already has a parent.
        adFrame.removeAllViews();
        played = false;
        setAdListener(ad, position);
        adView = ad.getView();
        // A null view leaves the frame empty.
        if (adView != null) {
            adFrame.addView(adView);
        }
    }

    /**
     * The callbacks capture the position argument rather than the field, and read the ad's extra
     * info once; that map is merged after ad_id and request_id, so any of its keys with those
     * names override them.
     */
    private void setAdListener(AdItem ad, int position) {
        if (ad == null) return;
        final Map<String, Object> extraData = ad.getExtraInfo();
        ad.setVideoListener(new AdItem.VideoListener() {
            @Override
            public void onVideoLoad() {
            }

            @Override
            public void onProgressUpdate(long watchedTime, long videoLength) {
            }

            @Override
            public void onVideoError(int errCode, int internalErrCode) {
                if (drawListener != null && drawListener.getAdPlayListener() != null) {
                    drawListener.getAdPlayListener().onPlayError();
                }
            }

            @Override
            public void onVideoStartPlay() {
                // Set before the position check, so a start on an off-screen page still allows
                // later continue reports.
                played = true;
                // Stats and the IDPAdListener hear a start only when this page is the callback's
                // current position.
                if (drawListener != null && drawListener.getCurrentPosition() == position) {
                    AdStats.getInstance().reportPlayStart(adSlot);
                }
                if (null != AdManager.getInstance().listenerMap && null != adSlot)
                {
                    Map<String, Object> extra = new HashMap<>();
                    extra.put("ad_id", adSlot.getCodeId());
                    extra.put("request_id", ad.getRequestId());
                    if (extraData != null) {
                        extra.putAll(extraData);
                    }
                    IDPAdListener adListener = AdManager.getInstance().listenerMap.get(adSlot.getListenerKey());
                    if (null != adListener)
                    {
                        if (drawListener.getCurrentPosition() == position) {
                            adListener.onDPAdPlayStart(extra);
                        }
                    }
                }

                if (drawListener != null && drawListener.getAdPlayListener() != null) {
                    drawListener.getAdPlayListener().onPlayStart();
                }
            }

            @Override
            public void onVideoPaused() {
                // Pause goes to stats and to the IDPAdListener without the current-position check
                // the other events use.
                AdStats.getInstance().reportPlayPause(adSlot);
                if (null != AdManager.getInstance().listenerMap && null != adSlot)
                {
                    Map<String, Object> extra = new HashMap<>();
                    extra.put("ad_id", adSlot.getCodeId());
                    extra.put("request_id", ad.getRequestId());
                    if (extraData != null) {
                        extra.putAll(extraData);
                    }
                    IDPAdListener adListener = AdManager.getInstance().listenerMap.get(adSlot.getListenerKey());
                    if (null != adListener)
                    {
                        adListener.onDPAdPlayPause(extra);
                    }
                }

                if (drawListener != null && drawListener.getAdPlayListener() != null) {
                    drawListener.getAdPlayListener().onPlayPause();
                }
            }

            @Override
            public void onVideoContinuePlay() {
                if (drawListener != null && drawListener.getCurrentPosition() == position) {
                    AdStats.getInstance().reportPlayContinue(adSlot);
                }
                if (null != AdManager.getInstance().listenerMap && played && null != adSlot)
                {
                    Map<String, Object> extra = new HashMap<>();
                    extra.put("ad_id", adSlot.getCodeId());
                    extra.put("request_id", ad.getRequestId());
                    if (extraData != null) {
                        extra.putAll(extraData);
                    }
                    IDPAdListener adListener = AdManager.getInstance().listenerMap.get(adSlot.getListenerKey());
                    if (null != adListener)
                    {
                        if (drawListener.getCurrentPosition() == position) {
                            adListener.onDPAdPlayContinue(extra);
                        }
                    }
                }

                if (drawListener != null && drawListener.getAdPlayListener() != null) {
                    drawListener.getAdPlayListener().onPlayContinue();
                }
            }

            @Override
            public void onVideoComplete() {
                if (drawListener != null && drawListener.getCurrentPosition() == position) {
                    AdStats.getInstance().reportPlayComplete(adSlot);
                }
                if (null != AdManager.getInstance().listenerMap && null != adSlot)
                {
                    Map<String, Object> extra = new HashMap<>();
                    extra.put("ad_id", adSlot.getCodeId());
                    extra.put("request_id", ad.getRequestId());
                    if (extraData != null) {
                        extra.putAll(extraData);
                    }
                    IDPAdListener adListener = AdManager.getInstance().listenerMap.get(adSlot.getListenerKey());
                    if (null != adListener)
                    {
                        if (drawListener.getCurrentPosition() == position) {
                            adListener.onDPAdPlayComplete(extra);
                        }
                    }
                }

                if (drawListener != null && drawListener.getAdPlayListener() != null) {
                    drawListener.getAdPlayListener().onPlayComplete();
                }
            }

            @Override
            public void onClickRetry() {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        reattachEmptyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        detachEmptyView();
    }

    @Override
    public void showDislike(Activity activity, AdItem.DislikeCallback action) {
        // Does nothing until an ad has loaded.
        if (ad != null) {
            ad.showDislikeDialog(activity, action);
        }
    }

    // 把 detachEmptyView 中移除的穿山甲 EmptyView 重新加回原父布局
    public void reattachEmptyView() {
        try {
            if (null != emptyParent && null != emptyView)
            {
                // Removing first lets a repeated call succeed: a view still in its parent is taken
                // out before addView, and it ends up as the parent's last child.
                emptyParent.removeView(emptyView);
                emptyParent.addView(emptyView);
            }
        } catch (Throwable ignored) {
        }
    }

    // 从广告视图中找出穿山甲的 EmptyView，记下其父布局后将其移除
    public void detachEmptyView() {
        // Without a loaded ad the view and parent remembered by an earlier call are kept.
        if (null == ad) {
            return;
        }

        try {
            // Searched again on every pause, so the remembered view follows the current ad view.
            emptyView = findEmptyView(adView);
            if (null == emptyView)
            {
                return;
            }

            ViewParent vp = emptyView.getParent();
            // If the parent is not a ViewGroup, the parent from an earlier call is kept.
            if (vp instanceof ViewGroup) {
                emptyParent = (ViewGroup) vp;
            }
            if (null != emptyParent && null != emptyView)
            {
                emptyParent.removeView(emptyView);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Depth-first in child order: each child is tested by simple class name before its own
     * children are searched, so the first pre-order match wins; a root that is not a ViewGroup
     * gives null.
     */
    private View findEmptyView(View v) {
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            int size = vg.getChildCount();
            for (int i = 0; i < size; i++) {
                View c = vg.getChildAt(i);
                if("EmptyView".equals(c.getClass().getSimpleName())) {
                    return c;
                } else {
                    View found = findEmptyView(c);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }

        return null;
    }

    @Override
    protected void onRecycle() {
        destroyed = true;
        VideoCacheInitializer.getInstance().unregister(visibilityListener);
        if (adFrame != null) {
            adFrame.removeAllViews();
        }
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
        if (commLayout != null) {
            commLayout.release();
        }
    }

    /**
     * Swallows any Throwable, which also covers an event arriving before bindItem() has set
     * adFrame.
     */
    private EventListener visibilityListener = new EventListener() {
        @Override
        public void onEvent(BusEvent event) {
            try {
                if (event instanceof DrawVisibilityEvent) {
                    DrawVisibilityEvent vie = (DrawVisibilityEvent) event;
                    // Events for other positions are ignored; INVISIBLE keeps the frame's layout
                    // space while hiding it.
                    if (position == vie.getPosition()) {
                        adFrame.setVisibility(vie.shouldHide() ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            } catch (Throwable ignored) {

            }
        }
    };
}
