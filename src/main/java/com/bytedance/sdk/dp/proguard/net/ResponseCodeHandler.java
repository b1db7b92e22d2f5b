package com.bytedance.sdk.dp.proguard.net;

import com.bytedance.sdk.dp.proguard.internal.UserSession;
import com.bytedance.sdk.dp.proguard.util.LogUtils;

/**
 * Looks at each response code: an expired token (ret 4) renews the user session.
 */
public final class ResponseCodeHandler {
    public static final int CODE_TOKEN_EXPIRED = 4;

    private ResponseCodeHandler() {
    }

    public static void handle(int code) {
        if (code == CODE_TOKEN_EXPIRED) {
            LogUtils.debug("ResponseCodeHandler", "token expired, refresh");
            UserSession.getInstance().refresh();
        }
    }
}
