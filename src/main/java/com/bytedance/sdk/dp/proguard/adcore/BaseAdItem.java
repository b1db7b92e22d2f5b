/*
 * Gives every AdItem method a neutral answer: null for objects and most strings, 0 for times and
 * durations, and no action for the void methods. A wrapper extends it and overrides only what its
 * SDK object supports, as VfAdapter does.
 */
package com.bytedance.sdk.dp.proguard.adcore;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

/**
 * An ad item that has only what its SDK object offers: every part it lacks answers empty.
 */
public abstract class BaseAdItem implements AdItem {
    @Override
    public View getView() {
        return null;
    }

    @Override
    public long getCreateTime() {
        // 0 stands for no recorded creation time.
        return 0;
    }

    @Override
    public String getRequestId() {
        // The request id is the empty string, unlike the other strings here, which are null.
        return "";
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        return null;
    }

    @Override
    public void destroy() {
    }

    @Override
    public void setDislikeCallback(Activity activity, DislikeCallback callback) {
    }

    @Override
    public void showDislikeDialog(Activity activity, DislikeCallback callback) {
    }

    @Override
    public void setVideoListener(VideoListener listener) {
    }

    @Override
    public void setDrawVideoListener(DrawVideoListener listener) {
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getButtonText() {
        return null;
    }

    @Override
    public String getAvatarUrl() {
        return null;
    }

    @Override
    public String getCoverUrl() {
        return null;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public Bitmap getLogo() {
        return null;
    }

    @Override
    public BaseCustomVideo getCustomVideo() {
        return null;
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> creativeViews, List<View> clickViews,
                                           InteractionListener listener) {
    }
}
