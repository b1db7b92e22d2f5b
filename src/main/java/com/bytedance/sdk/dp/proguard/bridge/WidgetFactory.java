/*
 * Implements IDPWidgetFactory by forwarding every call to an instance of a proxy class that is
 * created reflectively when this class is initialized. Each method looks up the proxy method by
 * name and exact parameter types on every call, then invokes it on the stored proxy. Failures are
 * logged at debug level. Methods that create widgets then return null, and the others return with
 * no effect. If building the proxy failed, proxy stays null and calls are still forwarded with
 * that null target.
 */
package com.bytedance.sdk.dp.proguard.bridge;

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
import com.bytedance.sdk.dp.proguard.util.LogUtils;
import com.bytedance.sdk.dp.proguard.util.ReflectUtils;

import org.json.JSONObject;

public class WidgetFactory implements IDPWidgetFactory {
    /**
     * Eager initialization runs the private constructor once, when the class is first initialized;
     * the field is public and not final, so code elsewhere can replace it.
     */
    public static volatile WidgetFactory instance = new WidgetFactory();
    /**
     * The field is static but is assigned by the constructor, so it holds whatever the most recent
     * construction produced.
     */
    private static Object proxy;

    private WidgetFactory() {
        // all factory calls are forwarded to this reflectively created proxy
        try {
            // A failure here is swallowed without logging, unlike the per-call failures below, so
            // a missing proxy class shows up only as debug errors on later calls.
            proxy = ReflectUtils.forName("com.bytedance.sdk.dp.DPWidgetFactoryProxy").constructor().newInstance();
        } catch (Throwable ignored) {
        }
    }

    @Override
    public IDPWidget createDraw(DPWidgetDrawParams params) {
        try {
            // A ClassCastException from the IDPWidget cast is caught too, so a wrong return type
            // also yields null.
            return (IDPWidget) ReflectUtils.forName("com.bytedance.sdk.dp.DPWidgetFactoryProxy")
                    .method("createDraw", DPWidgetDrawParams.class).invoke(proxy, params);
        } catch (Throwable e) {
            LogUtils.debug("RWidgetFactoryHelper", "createDraw reflect error: ", e);
        }
        return null;
    }

    @Override
    public IDPWidget createGrid(DPWidgetGridParams params) {
        try {
            return (IDPWidget) ReflectUtils.forName("com.bytedance.sdk.dp.DPWidgetFactoryProxy")
                    .method("createGrid", DPWidgetGridParams.class).invoke(proxy, params);
        } catch (Throwable e) {
            LogUtils.debug("RWidgetFactoryHelper", "createGrid reflect error: ", e);
        }
        return null;
    }

    @Override
    public IDPWidget createNewsTabs(DPWidgetNewsParams params) {
        try {
            return (IDPWidget) ReflectUtils.forName("com.bytedance.sdk.dp.DPWidgetFactoryProxy")
                    .method("createNewsTabs", DPWidgetNewsParams.class).invoke(proxy, params);
        } catch (Throwable e) {
            LogUtils.debug("RWidgetFactoryHelper", "createNewsTabs reflect error: ", e);
        }
        return null;
    }

    @Override
    public IDPWidget createNewsOneTab(DPWidgetNewsParams params) {
        try {
            return (IDPWidget) ReflectUtils.forName("com.bytedance.sdk.dp.DPWidgetFactoryProxy")
                    .method("createNewsOneTab", DPWidgetNewsParams.class).invoke(proxy, params);
        } catch (Throwable e) {
            LogUtils.debug("RWidgetFactoryHelper", "createNewsOneTab reflect error: ", e);
        }
        return null;
    }

    @Override
    public IDPWidget createLiveCard(DPWidgetLiveCardParams params) {
        try {
            return (IDPWidget) ReflectUtils.forName("com.bytedance.sdk.dp.DPWidgetFactoryProxy")
                    .method("createLiveCard", DPWidgetLiveCardParams.class).invoke(proxy, params);
        } catch (Throwable e) {
            LogUtils.debug("RWidgetFactoryHelper", "createLiveCard reflect error: ", e);
        }
        return null;
    }

    @Override
    public void pushNews(DPWidgetNewsParams params) {
        try {
            // There is no return value, so the caller cannot tell whether the push reached the
            // proxy.
            ReflectUtils.forName("com.bytedance.sdk.dp.DPWidgetFactoryProxy")
                    .method("pushNews", DPWidgetNewsParams.class).invoke(proxy, params);
        } catch (Throwable e) {
            LogUtils.debug("RWidgetFactoryHelper", "pushNews reflect error: ", e);
        }
    }

    @Override
    public void loadVideoCard(DPWidgetVideoCardParams params, Callback callback) {
        try {
            // If the lookup or call fails, this code never invokes the callback, so a caller
            // waiting on it gets no notification.
            ReflectUtils.forName("com.bytedance.sdk.dp.DPWidgetFactoryProxy")
                    .method("loadVideoCard", DPWidgetVideoCardParams.class, Callback.class).invoke(proxy, params, callback);
        } catch (Throwable e) {
            LogUtils.debug("RWidgetFactoryHelper", "loadVideoCard reflect error: ", e);
        }
    }

    @Override
    public void loadSmallVideoCard(DPWidgetVideoCardParams params, Callback callback) {
        try {
            // The lookup uses the same parameter types as loadVideoCard but a different method
            // name; on failure the callback is likewise never called.
            ReflectUtils.forName("com.bytedance.sdk.dp.DPWidgetFactoryProxy")
                    .method("loadSmallVideoCard", DPWidgetVideoCardParams.class, Callback.class).invoke(proxy, params, callback);
        } catch (Throwable e) {
            LogUtils.debug("RWidgetFactoryHelper", "loadSmallVideoCard reflect error: ", e);
        }
    }

    @Override
    public void loadVideoSingleCard(DPWidgetVideoSingleCardParams params, Callback callback) {
        try {
            // Parameter classes must match the proxy's declared types exactly, or the lookup fails
            // and the callback is not invoked.
            ReflectUtils.forName("com.bytedance.sdk.dp.DPWidgetFactoryProxy")
                    .method("loadVideoSingleCard", DPWidgetVideoSingleCardParams.class, Callback.class).invoke(proxy, params, callback);
        } catch (Throwable e) {
            LogUtils.debug("RWidgetFactoryHelper", "loadVideoSingleCard reflect error: ", e);
        }
    }

    @Override
    public void loadVideoSingleCard4News(DPWidgetVideoSingleCardParams params, Callback callback) {
        try {
            // Takes the same parameters as loadVideoSingleCard but resolves a separate proxy
            // method by name.
            ReflectUtils.forName("com.bytedance.sdk.dp.DPWidgetFactoryProxy")
                    .method("loadVideoSingleCard4News", DPWidgetVideoSingleCardParams.class, Callback.class).invoke(proxy, params, callback);
        } catch (Throwable e) {
            LogUtils.debug("RWidgetFactoryHelper", "loadVideoSingleCard4News reflect error: ", e);
        }
    }

    @Override
    public void loadNativeNews(DPWidgetNewsParams params, IDPNativeData.DPNativeDataListener listener) {
        try {
            // On failure the listener receives nothing from this code.
            ReflectUtils.forName("com.bytedance.sdk.dp.DPWidgetFactoryProxy")
                    .method("loadNativeNews", DPWidgetNewsParams.class, IDPNativeData.DPNativeDataListener.class).invoke(proxy, params, listener);
        } catch (Throwable e) {
            LogUtils.debug("RWidgetFactoryHelper", "loadNativeNews reflect error: ", e);
        }
    }

    @Override
    public void enterNewsDetail(DPWidgetNewsParams params, long newsId, String groupSource) {
        try {
            // long.class is required for the lookup; the boxed newsId is unboxed when the method
            // is invoked.
            ReflectUtils.forName("com.bytedance.sdk.dp.DPWidgetFactoryProxy")
                    .method("enterNewsDetail", DPWidgetNewsParams.class, long.class, String.class).invoke(proxy, params, newsId, groupSource);
        } catch (Throwable e) {
            LogUtils.debug("RWidgetFactoryHelper", "enterNewsDetail reflect error: ", e);
        }
    }

    @Override
    public void uploadLog(String adId, String tag, JSONObject data) {
        try {
            // Arguments are passed as given, including null values, to the proxy's uploadLog.
            ReflectUtils.forName("com.bytedance.sdk.dp.DPWidgetFactoryProxy")
                    .method("uploadLog", String.class, String.class, JSONObject.class).invoke(proxy, adId, tag, data);
        } catch (Throwable e) {
            LogUtils.debug("RWidgetFactoryHelper", "uploadLog reflect error: ", e);
        }
    }

    @Override
    public void notifyUserInfo(DPUser user) {
        try {
            // Only the DPUser object is forwarded; no user state is kept in this factory.
            ReflectUtils.forName("com.bytedance.sdk.dp.DPWidgetFactoryProxy")
                    .method("notifyUserInfo", DPUser.class).invoke(proxy, user);
        } catch (Throwable e) {
            LogUtils.debug("RWidgetFactoryHelper", "notifyUserInfo reflect error: ", e);
        }
    }
}
