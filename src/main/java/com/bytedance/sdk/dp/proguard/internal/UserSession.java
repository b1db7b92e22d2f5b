/*
 * Lazily created singleton that refresh fills with the current user id, user type and token. The
 * getters return null or 0 until refresh has run. The token is read from private preferences and,
 * when absent, is seeded with the user id and saved.
 */
package com.bytedance.sdk.dp.proguard.internal;

import com.bytedance.sdk.dp.proguard.util.DeviceUtils;
import com.bytedance.sdk.dp.proguard.util.SharedPrefs;

import android.content.Context;
import android.text.TextUtils;

/**
 * The SDK's user: the host's user when notified, else an anonymous user named after the device id.
 * Kept in SP "DPSdk-token".
 */
public final class UserSession {
    private static volatile UserSession instance;
    private String token;
    private String userId;
    private int userType;

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    private UserSession() {
    }

    public void refresh() {
        SharedPrefs sp = SharedPrefs.get("DPSdk-token", Context.MODE_PRIVATE);
        if (DPSdkState.user != null && !TextUtils.isEmpty(DPSdkState.user.mUserId)) {
            userId = DPSdkState.user.mUserId;
            // Type 1 marks a host-supplied user, and type 0 the device-id user below.
            userType = 1;
        } else {
            userId = DeviceUtils.getDid();
            userType = 0;
        }
        token = sp.getString("token", null);
        // A stored token wins over the current user id. Once saved, it stays unchanged even if the
        // host user changes later.
        if (TextUtils.isEmpty(token) && !TextUtils.isEmpty(userId)) {
            token = userId;
            sp.putString("token", token);
        }
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }
}
