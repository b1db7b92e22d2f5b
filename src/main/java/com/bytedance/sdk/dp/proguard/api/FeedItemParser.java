/*
 * Reads item JSON from the content server into FeedItem objects field by field, with a default for
 * each absent key: empty strings for title, abstract, source and tag, null for ids and URLs, and 0
 * or false for numbers and flags. Nested objects become cover images, a VideoModel, user, music
 * and ringtone parts only when present. parseFeedList applies parseFeed to each array entry and
 * drops the entries that give null.
 */
package com.bytedance.sdk.dp.proguard.api;

import com.bytedance.sdk.dp.proguard.model.FeedImage;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.model.Music;
import com.bytedance.sdk.dp.proguard.model.Ringtone;
import com.bytedance.sdk.dp.proguard.model.UserInfo;
import com.bytedance.sdk.dp.proguard.model.VideoModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns the content server's item JSON into FeedItem. An item is a news article (cell_type 0),
 * a short video (cell_type 49, with "video"), or else what its cell_type says.
 */
public final class FeedItemParser {
    private FeedItemParser() {
    }

    public static List<FeedItem> parseFeedList(JSONArray array) {
        List<FeedItem> list = new ArrayList<>();
        // A null array gives an empty list, never null.
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            // A non-object entry gives null here and is skipped, e.g. [{...}, 5, {...}] gives two
            // items.
            FeedItem item = parseFeed(array.optJSONObject(i));
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    public static FeedItem parseFeed(JSONObject json) {
        if (json == null) {
            return null;
        }
        FeedItem item = new FeedItem();
        // The raw JSON is kept on the item as received.
        item.setFeedOriginal(json);
        // optLong gives 0 when group_id is missing or not a number.
        item.setGroupId(json.optLong("group_id"));
        // With a null fallback, a missing key leaves these fields null rather than empty.
        item.setGroupSource(json.optString("group_source", null));
        item.setCategory(json.optString("category", null));
        item.setTitle(json.optString("title", ""));
        // The description is read from the key abstract.
        item.setDescription(json.optString("abstract", ""));
        item.setSource(json.optString("source", ""));
        item.setTag(json.optString("tag", ""));
        item.setCellType(json.optInt("cell_type", 0));
        item.setItemType(json.optInt("item_type", 0));
        item.setTimestamp(json.optLong("behot_time", 0L));
        item.setCursor(json.optLong("cursor", 0L));
        item.setHasVideo(json.optBoolean("has_video", false));
        item.setVideoDuration(json.optInt("video_duration", 0));
        item.setCommentCount(json.optInt("comment_count", 0));
        // The like count comes from digg_count; the liked flag below comes from user_digg.
        item.setLikeCount(json.optInt("digg_count", 0));
        item.setShareCount(json.optInt("share_count", 0));
        item.setCoverMode(json.optLong("cover_mode", 0L));
        item.setCoverUrl(json.optString("cover_url", null));
        item.setVideoId(json.optString("video_id", null));
        item.setVideoSource(json.optString("video_source", null));
        item.setShareUrl(json.optString("share_url", null));
        item.setCommentUrl(json.optString("comment_url", null));
        item.setSearchWords(json.optString("search_words", null));
        item.setSearchInfo(json.optString("search_info", null));
        item.setExtra(json.optJSONObject("extra"));
        item.setLiveData(json.optJSONObject("live_data"));
        item.setAdRequestParam(json.optString("ad_request_param", null));
        item.setAd(json.optBoolean("is_ad", false));
        item.setLiked(json.optBoolean("user_digg", false));
        // user_digg, is_like and is_favor are three separate flags, each false when absent.
        item.setLike(json.optBoolean("is_like", false));
        item.setFavor(json.optBoolean("is_favor", false));
        // The list is set only when the key holds an array, so an item without one keeps whatever
        // FeedItem starts with.
        JSONArray images = json.optJSONArray("cover_image_list");
        if (images != null) {
            List<FeedImage> list = new ArrayList<>();
            for (int i = 0; i < images.length(); i++) {
                JSONObject img = images.optJSONObject(i);
                if (img == null) {
                    // Non-object entries are skipped, so the list can be shorter than the JSON
                    // array.
                    continue;
                }
                FeedImage image = new FeedImage();
                image.setUrl(img.optString("url", null));
                image.setUri(img.optString("uri", null));
                // Width and height default to 0 when missing.
                image.setWidth(img.optInt("width"));
                image.setHeight(img.optInt("height"));
                list.add(image);
            }
            item.setCoverImageList(list);
        }
        item.setVideoModel(parseVideoModel(json.optJSONObject("video")));
        // A top-level video_id wins; only when it is absent is the video model's id used, e.g. no
        // video_id but video {video_id: "abc"} gives "abc".
        if (item.getVideoId() == null && item.getVideoModel() != null) {
            item.setVideoId(item.getVideoModel().getVideoId());
        }
        JSONObject user = json.optJSONObject("user_info");
        if (user != null) {
            UserInfo info = new UserInfo();
            info.setUserId(user.optString("user_id", null));
            info.setName(user.optString("name", null));
            info.setAvatarUrl(user.optString("avatar_url", null));
            item.setUser(info);
        }
        JSONObject music = json.optJSONObject("music");
        if (music != null) {
            Music m = new Music();
            // The music name is read from the key title.
            m.setName(music.optString("title", null));
            m.setAvatarUrl(music.optString("avatar_url", null));
            item.setMusic(m);
        }
        JSONObject ringtone = json.optJSONObject("ringtone");
        if (ringtone != null) {
            Ringtone r = new Ringtone();
            r.setTitle(ringtone.optString("title", null));
            r.setLinkUrl(ringtone.optString("link_url", null));
            r.setTitleLinkUrl(ringtone.optString("title_link_url", null));
            item.setRingtone(r);
        }
        return item;
    }

    public static VideoModel parseVideoModel(JSONObject json) {
        // A missing video object gives no VideoModel, which also leaves the video id fallback
        // above unused.
        if (json == null) {
            return null;
        }
        VideoModel model = new VideoModel();
        model.setVideoId(json.optString("video_id", null));
        model.setMainUrl(json.optString("main_url", null));
        model.setWidth(json.optInt("width"));
        model.setHeight(json.optInt("height"));
        // size is read as a long and is 0 when absent.
        model.setSize(json.optLong("size"));
        return model;
    }
}
