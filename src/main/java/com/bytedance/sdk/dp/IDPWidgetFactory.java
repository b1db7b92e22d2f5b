/*
 * Declares how the host gets the SDK's content. Each create method returns an IDPWidget at once.
 * Each load method takes a Callback that reports an IDPElement or an error code. The other methods
 * return nothing and take news params, a group id, log fields or a DPUser.
 */
package com.bytedance.sdk.dp;

import org.json.JSONObject;

/**
 * Builds the SDK's widgets; got from {@link DPSdk#factory()}.
 */
public interface IDPWidgetFactory {
    IDPWidget createDraw(DPWidgetDrawParams params);

    IDPWidget createGrid(DPWidgetGridParams params);

    IDPWidget createNewsTabs(DPWidgetNewsParams params);

    IDPWidget createNewsOneTab(DPWidgetNewsParams params);

    IDPWidget createLiveCard(DPWidgetLiveCardParams params);

    void pushNews(DPWidgetNewsParams params);

    void loadVideoCard(DPWidgetVideoCardParams params, Callback callback);

    void loadSmallVideoCard(DPWidgetVideoCardParams params, Callback callback);

    void loadVideoSingleCard(DPWidgetVideoSingleCardParams params, Callback callback);

    void loadVideoSingleCard4News(DPWidgetVideoSingleCardParams params, Callback callback);

    void loadNativeNews(DPWidgetNewsParams params, IDPNativeData.DPNativeDataListener listener);

    void enterNewsDetail(DPWidgetNewsParams params, long groupId, String dataExtra);

    void uploadLog(String tag, String event, JSONObject extra);

    void notifyUserInfo(DPUser user);

    /**
     * Receives the outcome of a load call: onError with a code and message, or onSuccess with the
     * built element.
     */
    interface Callback {
        void onError(int code, String msg);

        void onSuccess(IDPElement element);
    }
}
