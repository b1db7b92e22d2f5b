/*
 * Builds the user agent once and caches it: the WebView default on API 17 and above, otherwise the
 * http.agent system property, followed by AgentInfo's part and an SDK token.
 */
package com.bytedance.sdk.dp.proguard.util;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.bytedance.sdk.dp.proguard.agent.AgentInfo;
import com.bytedance.sdk.dp.proguard.internal.AppContext;

public class UserAgentHelper {
    private static String userAgent;

    public static String getUserAgent() {
        if (TextUtils.isEmpty(userAgent)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {
                    userAgent = WebSettings.getDefaultUserAgent(AppContext.getContext());
                } catch (Throwable e) {
                }
            }

            if (TextUtils.isEmpty(userAgent)) {
                try {
                    userAgent = System.getProperty("http.agent");
                } catch (Throwable e) {
                    userAgent = "unknow";
                }
            }

            userAgent = userAgent + " " + AgentInfo.getUserAgentPart() + " dpsdk/2.8.1.0";

            try {
                StringBuilder sb = new StringBuilder();
                for (int i = 0, length = userAgent.length(); i < length; i++) {
                    char c = userAgent.charAt(i);
                    if (c <= '\u001f' || c >= '\u007f') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                }
                userAgent = sb.toString();
            } catch (Throwable ignore) {
            }
        }

        //清空userAgent时的保护措施
        return userAgent == null ? AgentInfo.getUserAgentPart() : userAgent;
    }
}
