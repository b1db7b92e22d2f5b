/*
 * Exposes the card strip as an IDPElement. getView builds a VideoCardView from the stored lists
 * and settings, and the text and count accessors return empty, null or zero values. destroy
 * releases ad resources keyed by the card parameters' hash code.
 */
package com.bytedance.sdk.dp.proguard.videocard;

import android.view.View;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.IDPElement;
import com.bytedance.sdk.dp.proguard.ad.AdParams;
import com.bytedance.sdk.dp.proguard.ad.AdManager;
import com.bytedance.sdk.dp.proguard.internal.AppContext;

import java.util.List;

class VideoCardElement implements IDPElement {

    private List<Object> items;
    private List<Object> extraItems;
    private DPWidgetVideoCardParams cardParams;
    private int style;
    private AdParams adConfig;
    private String sceneId;

    public VideoCardElement(List<Object> items, List<Object> extraItems, DPWidgetVideoCardParams cardParams,
                            int style, AdParams adConfig, String sceneId) {
        this.items = items;
        this.extraItems = extraItems;
        this.adConfig = adConfig;
        this.style = style;
        this.cardParams = cardParams;
        this.sceneId = sceneId;
    }

    @Override
    public View getView() {
        // No view is cached here, so each call creates and binds a new VideoCardView.
        return VideoCardView.create(AppContext.getContext(), cardParams, items, extraItems, style, adConfig, sceneId);
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getUserName() {
        return null;
    }

    @Override
    public long getPublishTime() {
        return 0;
    }

    @Override
    public int getCommentCount() {
        return 0;
    }

    @Override
    public void destroy() {
        if (cardParams != null) {
            // Without card parameters there is no key, so nothing is released.
            AdManager.getInstance().release(cardParams.hashCode());
        }
    }
}
