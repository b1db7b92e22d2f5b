package com.bytedance.sdk.dp.proguard.adcore;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad SDK's media extra info as the params handed to the host's ad listener.
 */
public final class ExtraInfoUtils {
    private ExtraInfoUtils() {
    }

    /**
     * A copy, so the host can't change the SDK's map; null stays null.
     */
    public static Map<String, Object> toParams(Map<String, Object> extraInfo) {
        if (extraInfo == null) {
            return null;
        }
        return new HashMap<>(extraInfo);
    }
}
