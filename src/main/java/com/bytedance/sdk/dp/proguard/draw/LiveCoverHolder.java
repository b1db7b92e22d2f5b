/*
 * Wraps a live preview cover view that is obtained and driven entirely through reflection.
 * getView() builds it lazily from the live service's makePreviewCoverView, and setStream() passes
 * the item's live data as a string to its stream method. show() ensures a stream and then calls
 * onShow, while hide() calls its release method. Every reflective call swallows any Throwable, so
 * unresolvable classes yield a null view and no-op show and hide. The streamSet flag keeps stream
 * from being sent twice and is cleared when the view is rebuilt, hidden or released.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.internal.AppContext;
import com.bytedance.sdk.dp.proguard.util.ReflectUtils;

public class LiveCoverHolder {

    private Object coverView;
    private Context context;
    private FeedItem drawItem;
    private boolean streamSet = false;

    public static LiveCoverHolder create(Context context, FeedItem drawItem) {
        return new LiveCoverHolder(context, drawItem);
    }

    private LiveCoverHolder(Context context, FeedItem drawItem) {
        this.context = context;
        this.drawItem = drawItem;
    }

    private Context getContext() {
        // Falls back to the application context once release() has cleared the stored one.
        return context != null ? context : AppContext.getContext();
    }

    public View getView() {
        if (coverView == null) {
            streamSet = false;
            coverView = createCoverView();
        }
        // A failed creation leaves coverView null, so this returns null and the next call retries;
        // a non-View result also gives null.
        if (coverView instanceof View) {
            return (View) coverView;
        }
        return null;
    }

    public void setStream() {
        if (streamSet) return;
        try {
            ReflectUtils.forName("com.bytedance.android.livesdkapi.roomplayer.ILivePreviewCoverView")
                    .method("stream", new Class[]{String.class})
                    .invoke(coverView, new Object[]{drawItem.getLiveData().toString()});
            streamSet = true;
        } catch (Throwable ignored) {
        }
    }

    public void show() {
        setStream();
        try {
            ReflectUtils.forName("com.bytedance.android.livesdkapi.roomplayer.ILivePreviewCoverView")
                    .method("onShow", new Class[0])
                    .invoke(coverView, new Object[0]);
        } catch (Throwable ignored) {
        }
    }

    public void hide() {
        try {
            ReflectUtils.forName("com.bytedance.android.livesdkapi.roomplayer.ILivePreviewCoverView")
                    .method("release", new Class[0])
                    .invoke(coverView, new Object[0]);
            // Cleared only after a successful call, so a failed release leaves the stream marked
            // as set.
            streamSet = false;
        } catch (Throwable ignored) {
        }
    }

    public void release() {
        hide();
        context = null;
        drawItem = null;
        streamSet = false;
        coverView = null;
    }

    private Object createCoverView() {
        try {
            Object service = getLiveService();
            return ReflectUtils.forName("com.bytedance.android.livesdkapi.service.ILiveService")
                    .method("makePreviewCoverView", new Class[]{Context.class})
                    .invoke(service, new Object[]{getContext()});
        } catch (Throwable ignored) {
        }
        return null;
    }

    private Object getLiveService() throws ReflectUtils.ReflectException {
        return ReflectUtils.forName("com.bytedance.android.livesdk.TTLiveSDKContext")
                .method("getLiveService", new Class[0])
                .invokeStatic();
    }
}
