/*
 * Sends an "app_activate" event once a given view shows enough of itself on screen. startTracking
 * posts a message to a main-thread handler. onMessage checks visibility against a percent
 * threshold chosen by content style. If too little is shown, it posts itself again every second
 * until the view qualifies or stopTracking clears the queue. reportActivate then sends the event,
 * limited per day by activateCount and lastActivateTime.
 */
package com.bytedance.sdk.dp.proguard.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.dp.proguard.event.EventReporter;
import com.bytedance.sdk.dp.proguard.settings.FeedConfig;
import com.bytedance.sdk.dp.proguard.util.ClipboardUtils;
import com.bytedance.sdk.dp.proguard.util.ViewVisibilityUtils;
import com.bytedance.sdk.dp.proguard.util.MainThreadHandler;

public class AppActivateTracker implements MainThreadHandler.HandlerCallback {

    /**
     * Bound to the main looper, so visibility checks run on the UI thread; only messages with what
     * 1 are handled.
     */
    private final Handler handler = new MainThreadHandler(Looper.getMainLooper(), this);

    private View view;
    private String tag;
    private String contentStyle;
    private String scene;
    /**
     * Time of the last sent report; it is 0 until the first report.
     */
    private long lastActivateTime;
    private int activateCount;

    public AppActivateTracker(View view, String tag, String style) {
        this.view = view;
        this.tag = tag;
        this.contentStyle = style;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void startTracking(String scene) {
        this.scene = scene;
        // Each call posts another check without removing queued ones.
        handler.sendEmptyMessage(1);
    }

    public void stopTracking() {
        handler.removeCallbacksAndMessages(null);
    }

    public void reportActivate(String scene) {
        // Both the tag and the content style must be non-empty, or nothing is counted or sent.
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(contentStyle)) {
            return;
        }
        activateCount++;
        // Caps reports at 3 per day. activateCount is incremented before the check, so calls 1 to
        // 3 on the same day send and the 4th is dropped. On a new day the count restarts at 1,
        // counting this call.
        if (ClipboardUtils.isSameDay(System.currentTimeMillis(), lastActivateTime)) {
            if (activateCount > 3) {
                return;
            }
        } else if (lastActivateTime != 0) {
            activateCount = 1;
        }

        lastActivateTime = System.currentTimeMillis();
        EventReporter.create(tag, "app_activate", scene)
                .put("content_style", contentStyle)
                .put("category", tag)
                .send();
    }

    @Override
    public void onMessage(Message msg) {
        if (msg.what == 1) {
            int percent = resolveThreshold();
            if (ViewVisibilityUtils.isViewVisible(view, percent)) {
                // Checking stops before the report, so a view is reported once per startTracking
                // call.
                stopTracking();
                reportActivate(scene);
            } else {
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

    private int resolveThreshold() {
        // "immersion" and "nine_block" each read their own FeedConfig percent; any other style,
        // including null, uses the default.
        if ("immersion".equals(contentStyle)) {
            return FeedConfig.getInstance().getImmersionVisiblePercent();
        }
        if ("nine_block".equals(contentStyle)) {
            return FeedConfig.getInstance().getNineBlockVisiblePercent();
        }
        return FeedConfig.getInstance().getDefaultVisiblePercent();
    }

}
