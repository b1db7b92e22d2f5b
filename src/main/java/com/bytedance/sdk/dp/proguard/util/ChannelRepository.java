package com.bytedance.sdk.dp.proguard.util;

import com.bytedance.sdk.dp.proguard.model.ThemeConfig;
import com.bytedance.sdk.dp.proguard.settings.FeedConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The news channels of a scene, from the settings (a scene's own list, else the default list).
 */
public final class ChannelRepository {
    private ChannelRepository() {
    }

    public static List<ThemeConfig.Category> getChannels(String scene) {
        return new ArrayList<>(FeedConfig.getInstance().getChannelList(scene));
    }
}
