/*
 * Implements the public widget factory interface by passing every call unchanged to
 * WidgetFactory.instance, which does the actual creating and loading. Only one instance exists,
 * held in the static factory field, and the private constructor prevents others. Return values,
 * callbacks and listeners pass straight through, so their behavior and threading are those of the
 * delegate.
 */
package com.bytedance.sdk.dp.proguard.internal;

import com.bytedance.sdk.dp.DPUser;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.DPWidgetLiveCardParams;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.proguard.bridge.WidgetFactory;

import org.json.JSONObject;

public final class WidgetFactoryImpl implements IDPWidgetFactory {

    /**
     * Created eagerly; because the field is volatile, a reassignment is visible to other threads.
     */
    public static volatile WidgetFactoryImpl factory = new WidgetFactoryImpl();

    private WidgetFactoryImpl() {

    }

    @Override
    public IDPWidget createDraw(DPWidgetDrawParams params) {
        // Each create method returns whatever widget the delegate builds, with no null check or
        // wrapping.
        return WidgetFactory.instance.createDraw(params);
    }

    @Override
    public IDPWidget createGrid(DPWidgetGridParams params) {
        return WidgetFactory.instance.createGrid(params);
    }

    @Override
    public IDPWidget createNewsTabs(final DPWidgetNewsParams params) {
        return WidgetFactory.instance.createNewsTabs(params);
    }

    @Override
    public IDPWidget createNewsOneTab(DPWidgetNewsParams params) {
        return WidgetFactory.instance.createNewsOneTab(params);
    }

    @Override
    public IDPWidget createLiveCard(DPWidgetLiveCardParams params) {
        return WidgetFactory.instance.createLiveCard(params);
    }

    /**
     * Returns nothing; any effect happens in the delegate.
     */
    @Override
    public void pushNews(DPWidgetNewsParams params) {
        WidgetFactory.instance.pushNews(params);
    }

    @Override
    public void loadVideoCard(final DPWidgetVideoCardParams params, final Callback callback) {
       // The load methods return nothing; results come back through the caller's callback.
       WidgetFactory.instance.loadVideoCard(params,callback);
    }

    @Override
    public void loadSmallVideoCard(DPWidgetVideoCardParams params, Callback callback) {
        WidgetFactory.instance.loadSmallVideoCard(params,callback);
    }

    @Override
    public void loadVideoSingleCard(DPWidgetVideoSingleCardParams params, Callback callback) {
        WidgetFactory.instance.loadVideoSingleCard(params,callback);
    }

    @Override
    public void loadVideoSingleCard4News(DPWidgetVideoSingleCardParams params, Callback callback) {
        WidgetFactory.instance.loadVideoSingleCard4News(params,callback);
    }

    @Override
    public void loadNativeNews(DPWidgetNewsParams params, IDPNativeData.DPNativeDataListener listener) {
        // Native news data arrives through the listener, not a return value.
        WidgetFactory.instance.loadNativeNews(params,listener);
    }

    @Override
    public void enterNewsDetail(DPWidgetNewsParams params, long groupId, String rawAdJson) {
        // groupId and rawAdJson are passed on as given, with no validation here.
        WidgetFactory.instance.enterNewsDetail(params,groupId,rawAdJson);
    }

    @Override
    public void uploadLog(String tag, String eventName, JSONObject extra) {
        // Logging goes through the delegate, not through EventLogger.
        WidgetFactory.instance.uploadLog(tag,eventName,extra);
    }

    @Override
    public void notifyUserInfo(DPUser user) {
       // User info goes straight to the delegate; DPSdkState.user is not touched here.
       WidgetFactory.instance.notifyUserInfo(user);
    }
}
