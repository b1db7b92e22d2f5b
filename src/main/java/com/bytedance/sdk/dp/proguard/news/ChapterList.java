package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.proguard.event.EventReporter;

/**
 * Stats of one news channel: how long each item stayed on screen.
 */
class ChapterList {
    private final String category;

    ChapterList(String category) {
        this.category = category;
    }

    void reportVisibleDuration(long visibleTime, long duration, long maxDuration, String scene) {
        EventReporter.create(category, "client_show", scene)
                .put("item_time", visibleTime)
                .put("duration", duration)
                .put("max_duration", maxDuration)
                .send();
    }
}
