/*
 * Wraps one FeedItem as the IDPNativeData the host app sees; every getter returns zero, false, an
 * empty string or null when the item is null. getDataExtra packs the raw feed JSON, like and favor
 * state, and the request category into a JSON object. It encrypts that object with the group id as
 * key and appends a 16-character check value derived from the same group id.
 * NativeDataManager.openItem reverses these steps to reopen the item.
 */
package com.bytedance.sdk.dp.proguard.nativedata;

import android.text.TextUtils;

import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.model.FeedImage;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.util.CryptoUtils;
import com.bytedance.sdk.dp.proguard.util.DigestUtils;
import com.bytedance.sdk.dp.proguard.util.JsonUtils;
import com.bytedance.sdk.dp.proguard.internal.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NewsNativeData implements IDPNativeData {

    /**
     * The item may be null; category is the channel category of the request, not the item's own,
     * and only getDataExtra reads it.
     */
    private FeedItem feedItem;
    private String category;

    public NewsNativeData(FeedItem item, String category) {
        this.feedItem = item;
        this.category = category;
    }

    @Override
    public long getGroupId() {
        if (feedItem == null) {
            return 0;
        }
        return feedItem.getGroupId();
    }

    @Override
    public String getTag() {
        if (feedItem == null) {
            return "";
        }
        return feedItem.getTag();
    }

    @Override
    public String getTitle() {
        if (feedItem == null) {
            return "";
        }
        // An item with no title falls back to a string resource instead of returning its empty
        // title.
        if (TextUtils.isEmpty(feedItem.getTitle())) {
            return AppContext.getContext().getString(R.string.ttdp_news_draw_video_text);
        }
        return feedItem.getTitle();
    }

    @Override
    public String getSource() {
        if (feedItem == null) {
            return "";
        }
        return feedItem.getSource();
    }

    @Override
    public boolean isHasVideo() {
        if (feedItem == null) {
            return false;
        }
        return feedItem.isHasVideo();
    }

    @Override
    public long getVideoDuration() {
        if (feedItem == null) {
            return 0;
        }
        return feedItem.getVideoDuration();
    }

    @Override
    public long getCommentCount() {
        if (feedItem == null) {
            return 0;
        }
        return feedItem.getCommentCount();
    }

    @Override
    public long getCoverMode() {
        if (feedItem == null) {
            return 0;
        }
        return feedItem.getCoverMode();
    }

    @Override
    public List<Image> getCoverImageList() {
        if (feedItem == null) {
            return null;
        }
        // A new list is built on every call, so changes to the returned list do not reach the
        // item.
        return buildCoverImageList();
    }

    @Override
    public int getCellType() {
        if (feedItem == null) {
            return 0;
        }
        return feedItem.getCellType();
    }

    @Override
    public boolean isLike() {
        if (feedItem == null) {
            return false;
        }
        return feedItem.isLike();
    }

    @Override
    public boolean isFavor() {
        if (feedItem == null) {
            return false;
        }
        return feedItem.isFavor();
    }

    @Override
    public String getDataExtra() {
        // Items without raw feed JSON cannot be reopened, so they get an empty string, which
        // openItem rejects.
        if (feedItem == null || feedItem.getFeedOriginal() == null) {
            return "";
        }
        JSONObject json = JsonUtils.newJson();
        // Stored as a string, so openItem parses twice: once for the outer object, then again for
        // the feed_original value.
        JsonUtils.putObject(json, "feed_original", (Object) feedItem.getFeedOriginal().toString());
        JsonUtils.putBoolean(json, "is_like", feedItem.isLike());
        JsonUtils.putBoolean(json, "is_favor", feedItem.isFavor());
        JsonUtils.putObject(json, "category", (Object) category);
        // The decimal group id is both the encryption key and the input to the check suffix, so
        // openItem must be called with this same group id.
        String groupId = String.valueOf(feedItem.getGroupId());
        String data = CryptoUtils.encrypt(json.toString(), groupId);
        // append a 16 character check value derived from the group id
        return data + DigestUtils.convert(CryptoUtils.hashKey16(groupId));
    }

    private List<Image> buildCoverImageList() {
        if (feedItem == null || feedItem.getCoverImageList() == null) {
            return null;
        }
        List<FeedImage> feedImages = feedItem.getCoverImageList();
        List<Image> images = new ArrayList<>();
        // Null entries are skipped, so the result can be shorter than the source list; an empty
        // source gives an empty list rather than null.
        for (int i = 0; i < feedImages.size(); i++) {
            FeedImage feedImage = feedImages.get(i);
            if (feedImage == null) {
                continue;
            }
            NativeImage image = new NativeImage();
            image.setUrl(feedImage.getUrl());
            image.setUri(feedImage.getUri());
            image.setWidth(feedImage.getWidth());
            image.setHeight(feedImage.getHeight());
            images.add(image);
        }
        return images;
    }
}
