package com.bytedance.sdk.dp;

import android.content.Context;

import com.bytedance.sdk.dp.proguard.internal.SdkInitializerBase;
import com.bytedance.sdk.dp.proguard.internal.WidgetFactoryImpl;

/**
 * The host's entry point: init once, then build widgets through the factory.
 */
public final class DPSdk {

    private DPSdk() {
    }

    public static void init(Context context, DPSdkConfig config) {
        SdkInitializerBase.init(context, config);
    }

    /**
     * fileConfigName names a JSON file in the assets whose partner, secureKey and appId override
     * the config's.
     */
    public static void init(Context context, String fileConfigName, DPSdkConfig config) {
        SdkInitializerBase.init(context, fileConfigName, config);
    }

    public static IDPWidgetFactory factory() {
        return WidgetFactoryImpl.factory;
    }
}
