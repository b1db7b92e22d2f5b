/*
 * Keeps one shared instance that builds an EventReporter event per call, tags it with the ad's
 * category, scene, code id and type, adds the event's own fields and sends it at once. AdLoader
 * calls reportLoaded and reportLoadFailed; the other methods cover show, click and playback
 * stages.
 */
package com.bytedance.sdk.dp.proguard.adcore;

import com.bytedance.sdk.dp.proguard.ad.AdParams;
import com.bytedance.sdk.dp.proguard.event.EventReporter;

/**
 * The ad events of the widgets' ads (loaded, load failed, show, click, play), sent as analytics
 * events with the ad code and the widget's scene.
 */
public final class AdStats {
    private static final AdStats INSTANCE = new AdStats();

    public static AdStats getInstance() {
        return INSTANCE;
    }

    private AdStats() {
    }

    public void reportLoaded(AdParams params, int count) {
        // count is the number of ads wrapped, which is 0 for an empty fill.
        event(params, "ad_fill").put("ad_count", count).send();
    }

    public void reportLoadFailed(AdParams params, int code, String msg) {
        // The error code and message are sent as given, with no check for a null message.
        event(params, "ad_fill_fail").put("error_code", code).put("error_msg", msg).send();
    }

    public void reportShow(AdParams params) {
        event(params, "ad_show").send();
    }

    public void reportClick(AdParams params) {
        event(params, "ad_click").send();
    }

    public void reportPlayStart(AdParams params) {
        event(params, "ad_play_start").send();
    }

    public void reportPlayPause(AdParams params) {
        event(params, "ad_play_pause").send();
    }

    public void reportPlayContinue(AdParams params) {
        event(params, "ad_play_continue").send();
    }

    public void reportPlayComplete(AdParams params) {
        event(params, "ad_play_over").send();
    }

    /**
     * With null params the event still goes out, only without category, scene, ad id or type.
     */
    private static EventReporter event(AdParams params, String name) {
        if (params == null) {
            return EventReporter.create(null, name, null);
        }
        return EventReporter.create(params.getCategory(), name, params.getScene())
                .put("ad_id", params.getCodeId())
                .put("ad_type", params.getType());
    }
}
