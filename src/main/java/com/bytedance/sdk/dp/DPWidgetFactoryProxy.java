/*
 * Maps each factory request to a concrete screen or loader. The draw, grid and news calls create a
 * new fragment, hand it the params and return it as the widget. The card loads go through
 * VideoCardLoader with a type code. Native news and detail opening use a new NativeDataManager
 * each time. Single video cards always report an error, live cards come back null, and pushNews
 * does nothing. notifyUserInfo stores the user in the shared DPSdkState.
 */
package com.bytedance.sdk.dp;

import com.bytedance.sdk.dp.proguard.draw.DrawFragment;
import com.bytedance.sdk.dp.proguard.grid.GridFragment;
import com.bytedance.sdk.dp.proguard.internal.EventLogger;
import com.bytedance.sdk.dp.proguard.internal.DPSdkState;
import com.bytedance.sdk.dp.proguard.nativedata.NativeDataManager;
import com.bytedance.sdk.dp.proguard.news.NewsOneTabFragment;
import com.bytedance.sdk.dp.proguard.news.NewsTabsFragment;
import com.bytedance.sdk.dp.proguard.videocard.VideoCardLoader;

import org.json.JSONObject;

/**
 * The factory's implementation, found by name by bridge/WidgetFactory: builds each widget from the
 * SDK's own screens.
 */
public class DPWidgetFactoryProxy {

    public IDPWidget createDraw(DPWidgetDrawParams params) {
        DrawFragment fragment = new DrawFragment();
        // Each call makes a new fragment, so two calls give two independent widgets, even when
        // they are handed the same params object.
        fragment.setDrawParams(params);
        return fragment;
    }

    public IDPWidget createGrid(DPWidgetGridParams params) {
        GridFragment fragment = new GridFragment();
        fragment.setGridParams(params);
        return fragment;
    }

    public IDPWidget createNewsTabs(DPWidgetNewsParams params) {
        NewsTabsFragment fragment = new NewsTabsFragment();
        fragment.setParams(params);
        return fragment;
    }

    public IDPWidget createNewsOneTab(DPWidgetNewsParams params) {
        NewsOneTabFragment fragment = new NewsOneTabFragment();
        fragment.setParams(params);
        return fragment;
    }

    /**
     * The live SDK is absent: no live card.
     */
    public IDPWidget createLiveCard(DPWidgetLiveCardParams params) {
        // Always null here, so callers must handle a missing widget.
        return null;
    }

    public void pushNews(DPWidgetNewsParams params) {
    }

    public void loadVideoCard(DPWidgetVideoCardParams params, IDPWidgetFactory.Callback callback) {
        // The second argument is the only difference from loadSmallVideoCard, which passes 2.
        VideoCardLoader.load(params, 1, callback);
    }

    public void loadSmallVideoCard(DPWidgetVideoCardParams params, IDPWidgetFactory.Callback callback) {
        VideoCardLoader.load(params, 2, callback);
    }

    public void loadVideoSingleCard(DPWidgetVideoSingleCardParams params, IDPWidgetFactory.Callback callback) {
        // A null callback is tolerated; otherwise the error is reported synchronously with code
        // -1.
        if (callback != null) {
            callback.onError(-1, "single video card not supported");
        }
    }

    public void loadVideoSingleCard4News(DPWidgetVideoSingleCardParams params, IDPWidgetFactory.Callback callback) {
        // Gives the same fixed error as loadVideoSingleCard.
        loadVideoSingleCard(params, callback);
    }

    public void loadNativeNews(DPWidgetNewsParams params, IDPNativeData.DPNativeDataListener listener) {
        // A new manager is made for each call; nothing here keeps state between loads.
        NativeDataManager.newInstance().loadNativeData(params, listener);
    }

    public void enterNewsDetail(DPWidgetNewsParams params, long groupId, String dataExtra) {
        NativeDataManager.newInstance().openItem(params, groupId, dataExtra);
    }

    public void uploadLog(String tag, String event, JSONObject extra) {
        EventLogger.getInstance().logEvent(tag, event, extra);
    }

    public void notifyUserInfo(DPUser user) {
        // Overwrites any earlier user; passing null clears it.
        DPSdkState.user = user;
    }
}
