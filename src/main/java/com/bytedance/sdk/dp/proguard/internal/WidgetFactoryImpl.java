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
import com.bytedance.sdk.dp.proguard.widget.WidgetFactoryProxy;

import org.json.JSONObject;

/**
 * A thin delegate: every call is forwarded unchanged to WidgetFactoryProxy.factory, so behaviour,
 * threading and null handling all come from that proxy.
 */
public final class WidgetFactoryImpl implements IDPWidgetFactory {

    /**
     * A single shared instance, created eagerly. The constructor is private, so no other instances
     * exist.
     */
    public static volatile WidgetFactoryImpl factory = new WidgetFactoryImpl();

    private WidgetFactoryImpl() {

    }

    @Override
    public IDPWidget createDraw(DPWidgetDrawParams params) {
        return WidgetFactoryProxy.factory.createDraw(params);
    }

    @Override
    public IDPWidget createGrid(DPWidgetGridParams params) {
        return WidgetFactoryProxy.factory.createGrid(params);
    }

    @Override
    public IDPWidget createNewsTabs(final DPWidgetNewsParams params) {
        return WidgetFactoryProxy.factory.createNewsTabs(params);
    }

    @Override
    public IDPWidget createNewsOneTab(DPWidgetNewsParams params) {
        return WidgetFactoryProxy.factory.createNewsOneTab(params);
    }

    @Override
    public IDPWidget createLiveCard(DPWidgetLiveCardParams params) {
        return WidgetFactoryProxy.factory.createLiveCard(params);
    }

    @Override
    public void pushNews(DPWidgetNewsParams params) {
        WidgetFactoryProxy.factory.pushNews(params);
    }

    @Override
    public void loadVideoCard(final DPWidgetVideoCardParams params, final Callback callback) {
       WidgetFactoryProxy.factory.loadVideoCard(params,callback);
    }

    @Override
    public void loadSmallVideoCard(DPWidgetVideoCardParams params, Callback callback) {
        WidgetFactoryProxy.factory.loadSmallVideoCard(params,callback);
    }

    @Override
    public void loadVideoSingleCard(DPWidgetVideoSingleCardParams params, Callback callback) {
        WidgetFactoryProxy.factory.loadVideoSingleCard(params,callback);
    }

    @Override
    public void loadVideoSingleCard4News(DPWidgetVideoSingleCardParams params, Callback callback) {
        WidgetFactoryProxy.factory.loadVideoSingleCard4News(params,callback);
    }

    @Override
    public void loadNativeNews(DPWidgetNewsParams params, IDPNativeData.DPNativeDataListener listener) {
        WidgetFactoryProxy.factory.loadNativeNews(params,listener);
    }

    @Override
    public void enterNewsDetail(DPWidgetNewsParams params, long groupId, String rawAdJson) {
        WidgetFactoryProxy.factory.enterNewsDetail(params,groupId,rawAdJson);
    }

    @Override
    public void uploadLog(String tag, String eventName, JSONObject extra) {
        WidgetFactoryProxy.factory.uploadLog(tag,eventName,extra);
    }

    @Override
    public void notifyUserInfo(DPUser user) {
       WidgetFactoryProxy.factory.notifyUserInfo(user);
    }
}
