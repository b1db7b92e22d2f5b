package com.bytedance.sdk.dp.proguard.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.bytedance.sdk.dp.proguard.internal.AppContext;

/**
 * Device ids (did from the analytics SDK, oaid, android id) kept in SP "DPSdkSp", and the notch.
 */
public final class DeviceUtils {
    private static String did;

    private DeviceUtils() {
    }

    private static SharedPrefs sp() {
        return SharedPrefs.get("DPSdkSp", Context.MODE_PRIVATE);
    }

    public static void setDid(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        did = value;
        sp().putString("did", value);
    }

    public static String getDid() {
        if (TextUtils.isEmpty(did)) {
            did = sp().getString("did", null);
        }
        return did;
    }

    public static void saveOaid(String oaid) {
        sp().putString("oaid", oaid);
    }

    public static String getOaid() {
        return sp().getString("oaid", null);
    }

    public static String getDeviceId() {
        String id = getDid();
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        try {
            return Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * A display cutout is only known from API 28 and only through a window: none is assumed.
     */
    public static boolean hasNotch() {
        return false;
    }

    public static boolean isNotchHidden() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
    }
}
