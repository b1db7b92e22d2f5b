/*
 * Builds and sends the draw feed's analytics events through EventReporter. Each event carries the
 * stored category, the scene as its label and the item's group id when there is one. setScene or
 * setParams must be called first, or the events go out without category and label. One flag pairs
 * video_play with video_over: reportPlay sends only while the flag is clear and sets it,
 * reportOver sends only while it is set and clears it, and reset clears it without sending.
 */
package com.bytedance.sdk.dp.proguard.draw;

import com.bytedance.sdk.dp.proguard.event.EventReporter;
import com.bytedance.sdk.dp.proguard.model.FeedItem;

/**
 * Stats of the draw feed: plays, pauses, the end of a play, clicks and likes, each sent as one
 * event with the group id, the category and where the page was entered from. A play is reported
 * once, and its end only after a play.
 */
class DrawStats {
    private String scene;
    private String category;
    private boolean playReported;

    void reset() {
        playReported = false;
    }

    void setScene(String scene, String category) {
        this.scene = scene;
        this.category = category;
    }

    void setParams(String scene, String category) {
        setScene(scene, category);
    }

    /**
     * Scene type 0 keeps the plain category; any other type is appended to it, so category "feed"
     * with type 2 gives "feed_2".
     */
    String getCategoryName(int sceneType, int index) {
        return sceneType == 0 ? category : category + "_" + sceneType;
    }

    /**
     * Only two values come out: "click_category" for scene type 0 and "click_related" for any
     * other.
     */
    String getEnterFrom(int sceneType, int index) {
        return sceneType == 0 ? "click_category" : "click_related";
    }

    /**
     * Without an item the event carries no group_id, as in onPendingInserted.
     */
    private EventReporter event(String name, FeedItem item) {
        EventReporter reporter = EventReporter.create(category, name, scene);
        if (item != null) {
            reporter.put("group_id", item.getGroupId());
        }
        return reporter;
    }

    /**
     * Returns whether the event was sent, so a caller can tell a first play from a repeat.
     */
    boolean reportPlay(FeedItem item, int sceneType, int position, int index) {
        if (playReported) {
            return false;
        }
        playReported = true;
        event("video_play", item).put("category_name", getCategoryName(sceneType, index))
                .put("enter_from", getEnterFrom(sceneType, index)).put("position", position).send();
        return true;
    }

    boolean reportOver(FeedItem item, int sceneType, int position, long duration, int percent, int index) {
        if (!playReported) {
            return false;
        }
        // Cleared before sending, so the next play of the same page can be reported again.
        playReported = false;
        event("video_over", item).put("category_name", getCategoryName(sceneType, index))
                .put("duration", duration).put("percent", percent).put("position", position).send();
        return true;
    }

    void reportPause(FeedItem item, int sceneType, int index) {
        event("video_pause", item).put("category_name", getCategoryName(sceneType, index)).send();
    }

    void reportContinue(FeedItem item, int sceneType, int index) {
        event("video_continue", item).put("category_name", getCategoryName(sceneType, index)).send();
    }

    void reportLikeChange(boolean like, FeedItem item, int sceneType, int position, int index) {
        event(like ? "rt_like" : "rt_unlike", item).put("category_name", getCategoryName(sceneType, index))
                .put("position", position).send();
    }

    void reportCommentClick(FeedItem item, int sceneType, int index) {
        event("comment_click", item).put("category_name", getCategoryName(sceneType, index)).send();
    }

    /**
     * Avatar and name clicks share the enter_homepage event and differ only in the from value.
     */
    void reportAvatarClick(FeedItem item, int sceneType, int index) {
        event("enter_homepage", item).put("category_name", getCategoryName(sceneType, index)).put("from", "avatar").send();
    }

    void reportNameClick(FeedItem item, int sceneType, int index) {
        event("enter_homepage", item).put("category_name", getCategoryName(sceneType, index)).put("from", "name").send();
    }

    void reportRingtoneShow(FeedItem item) {
        event("ringtone_show", item).send();
    }

    /**
     * The four ringtone clicks share one event name and differ only in from: button, title, name
     * or avatar.
     */
    void reportRingtoneClick(FeedItem item) {
        event("ringtone_click", item).put("from", "button").send();
    }

    void reportRingtoneTitleClick(FeedItem item) {
        event("ringtone_click", item).put("from", "title").send();
    }

    void reportRingtoneNameClick(FeedItem item) {
        event("ringtone_click", item).put("from", "name").send();
    }

    void reportRingtoneAvatarClick(FeedItem item) {
        event("ringtone_click", item).put("from", "avatar").send();
    }

    void onDislike(FeedItem item, int sceneMode, int position) {
        event("dislike", item).put("scene_mode", sceneMode).put("position", position).send();
    }

    /**
     * String.valueOf turns a null request id into the text "null" rather than dropping the field.
     */
    void onPendingInserted(Object requestInfo, int count, int position) {
        event("preload_insert", null).put("count", count).put("position", position)
                .put("req", String.valueOf(requestInfo)).send();
    }
}
