/*
 * Sends a client_show event for a grid cell with its group id, how long it showed and a maximum
 * duration, using the category and scene as the event's category and label.
 */
package com.bytedance.sdk.dp.proguard.grid;

import com.bytedance.sdk.dp.proguard.event.EventReporter;

/**
 * Stats of the grid feed: how long a cell stayed on screen.
 */
final class ChapterCatalog {
    private static final ChapterCatalog INSTANCE = new ChapterCatalog();

    static ChapterCatalog getInstance() {
        return INSTANCE;
    }

    void reportStay(String category, long groupId, long duration, long maxDuration, String scene) {
        EventReporter.create(category, "client_show", scene)
                .put("group_id", groupId)
                .put("duration", duration)
                .put("max_duration", maxDuration)
                .send();
    }
}
