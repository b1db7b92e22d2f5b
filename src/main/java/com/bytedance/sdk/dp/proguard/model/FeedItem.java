/*
 * Mutable bean read by the code that shows, plays and reports a feed item. Every field has a plain
 * getter and setter, apart from isVideo and hasMusic, which derive a flag from other fields.
 * Nothing is validated: numbers start at 0, references at null and flags at false until a setter
 * runs. Lists and JSON objects are stored by reference, so a change made through a getter is seen
 * by every holder of the item.
 */
package com.bytedance.sdk.dp.proguard.model;

import java.util.List;

import org.json.JSONObject;

/**
 * One item of a content feed (news article, short video, ad slot or live room), as parsed by
 * api/FeedItemParser; the original JSON is kept for the native dataExtra.
 */
public class FeedItem {
    /**
     * The item's numeric id. The grid presenter sends it to the host listener as group_id.
     */
    private long groupId;
    private String groupSource;
    private String category;
    private String title;
    private String description;
    private String source;
    private String tag;
    /**
     * Cell type 49 alone makes isVideo true, even when hasVideo is false.
     */
    private int cellType;
    private int itemType;
    private long timestamp;
    private long cursor;
    private boolean hasVideo;
    private int videoDuration;
    /**
     * Counts start at 0 and change only through their setters. Nothing here updates them on like
     * or share.
     */
    private int commentCount;
    private int likeCount;
    private int shareCount;
    private long coverMode;
    private String coverUrl;
    /**
     * May be null or empty. Nothing here keeps it in step with coverUrl.
     */
    private List<FeedImage> coverImageList;
    /**
     * Kept apart from videoModel's own videoId. Setting one does not change the other.
     */
    private String videoId;
    private String videoSource;
    private VideoModel videoModel;
    private UserInfo user;
    private Music music;
    private Ringtone ringtone;
    private String shareUrl;
    private String commentUrl;
    private String searchWords;
    private String searchInfo;
    /**
     * JSON blocks are kept as given. getExtra, getLiveData and getFeedOriginal may each return
     * null.
     */
    private JSONObject extra;
    private JSONObject liveData;
    private String adRequestParam;
    /**
     * The ad flag is independent of cellType and itemType. Nothing here derives one from the
     * other.
     */
    private boolean ad;
    private boolean inserted;
    private boolean filtered;
    private boolean like;
    private boolean liked;
    private boolean favor;
    private boolean selected;
    /**
     * The source JSON as a whole, separate from the parsed fields above. Edits made through the
     * setters are not written back into it.
     */
    private JSONObject feedOriginal;

    public long getGroupId() { return groupId; }
    public void setGroupId(long groupId) { this.groupId = groupId; }
    public String getGroupSource() { return groupSource; }
    public void setGroupSource(String groupSource) { this.groupSource = groupSource; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public int getCellType() { return cellType; }
    public void setCellType(int cellType) { this.cellType = cellType; }
    public int getItemType() { return itemType; }
    public void setItemType(int itemType) { this.itemType = itemType; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public long getCursor() { return cursor; }
    public void setCursor(long cursor) { this.cursor = cursor; }
    /**
     * Reads only the raw flag. isVideo also counts cell type 49.
     */
    public boolean isHasVideo() { return hasVideo; }
    public void setHasVideo(boolean hasVideo) { this.hasVideo = hasVideo; }

    /**
     * A draw video (cell type 49) or an item that carries a video.
     */
    public boolean isVideo() { return hasVideo || cellType == 49; }
    public int getVideoDuration() { return videoDuration; }
    public void setVideoDuration(int videoDuration) { this.videoDuration = videoDuration; }
    public int getCommentCount() { return commentCount; }
    public void setCommentCount(int commentCount) { this.commentCount = commentCount; }
    public int getLikeCount() { return likeCount; }
    public void setLikeCount(int likeCount) { this.likeCount = likeCount; }
    public int getShareCount() { return shareCount; }
    public void setShareCount(int shareCount) { this.shareCount = shareCount; }
    public long getCoverMode() { return coverMode; }
    public void setCoverMode(long coverMode) { this.coverMode = coverMode; }
    public String getCoverUrl() { return coverUrl; }
    public void setCoverUrl(String coverUrl) { this.coverUrl = coverUrl; }
    /**
     * Returns the stored list itself, so callers that modify it change the item.
     */
    public List<FeedImage> getCoverImageList() { return coverImageList; }
    public void setCoverImageList(List<FeedImage> coverImageList) { this.coverImageList = coverImageList; }
    public String getVideoId() { return videoId; }
    public void setVideoId(String videoId) { this.videoId = videoId; }
    public String getVideoSource() { return videoSource; }
    public void setVideoSource(String videoSource) { this.videoSource = videoSource; }
    public VideoModel getVideoModel() { return videoModel; }
    public void setVideoModel(VideoModel videoModel) { this.videoModel = videoModel; }
    public UserInfo getUser() { return user; }
    public void setUser(UserInfo user) { this.user = user; }
    public Music getMusic() { return music; }
    public void setMusic(Music music) { this.music = music; }
    /**
     * True when any Music object is set, even one whose name and avatar are both null.
     */
    public boolean hasMusic() { return music != null; }
    public Ringtone getRingtone() { return ringtone; }
    public void setRingtone(Ringtone ringtone) { this.ringtone = ringtone; }
    public String getShareUrl() { return shareUrl; }
    public void setShareUrl(String shareUrl) { this.shareUrl = shareUrl; }
    public String getCommentUrl() { return commentUrl; }
    public void setCommentUrl(String commentUrl) { this.commentUrl = commentUrl; }
    public String getSearchWords() { return searchWords; }
    public void setSearchWords(String searchWords) { this.searchWords = searchWords; }
    public String getSearchInfo() { return searchInfo; }
    public void setSearchInfo(String searchInfo) { this.searchInfo = searchInfo; }
    public JSONObject getExtra() { return extra; }
    public void setExtra(JSONObject extra) { this.extra = extra; }
    public JSONObject getLiveData() { return liveData; }
    public void setLiveData(JSONObject liveData) { this.liveData = liveData; }
    public String getAdRequestParam() { return adRequestParam; }
    public void setAdRequestParam(String adRequestParam) { this.adRequestParam = adRequestParam; }
    public boolean isAd() { return ad; }
    public void setAd(boolean ad) { this.ad = ad; }
    public boolean isInserted() { return inserted; }
    public void setInserted(boolean inserted) { this.inserted = inserted; }
    public boolean isFiltered() { return filtered; }
    public void setFiltered(boolean filtered) { this.filtered = filtered; }

    /**
     * Liked state of a news item (native data) ...
     */
    public boolean isLike() { return like; }
    /**
     * like and liked are separate fields. Setting one leaves the other unchanged.
     */
    public void setLike(boolean like) { this.like = like; }

    /**
     * ... and of a video in the draw feed.
     */
    public boolean isLiked() { return liked; }
    public void setLiked(boolean liked) { this.liked = liked; }
    public boolean isFavor() { return favor; }
    public void setFavor(boolean favor) { this.favor = favor; }
    /**
     * The item a list was opened on (draw page of a fixed list).
     */
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public JSONObject getFeedOriginal() { return feedOriginal; }
    public void setFeedOriginal(JSONObject feedOriginal) { this.feedOriginal = feedOriginal; }
}
