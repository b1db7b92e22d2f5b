/*
 * Loads native news items through a presenter and reopens a chosen item from the opaque extra
 * string that NewsNativeData.getDataExtra builds. To reopen an item, openItem parses that string.
 * It compares the last 16 characters against a check value derived from the group id and decrypts
 * the rest with the group id as the key. It then rebuilds a FeedItem from the stored feed_original
 * JSON and restores the like, favor and category values. Finally it picks the news detail page or
 * the draw video player by cell type. The manager keeps no state of its own.
 */
package com.bytedance.sdk.dp.proguard.nativedata;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.core.bunewsdetail.NewsDetailBuilder;
import com.bytedance.sdk.dp.proguard.model.FeedItem;
import com.bytedance.sdk.dp.proguard.util.CryptoUtils;
import com.bytedance.sdk.dp.proguard.util.DigestUtils;
import com.bytedance.sdk.dp.proguard.util.JsonUtils;
import com.bytedance.sdk.dp.proguard.util.LogUtils;
import com.bytedance.sdk.dp.proguard.api.FeedItemParser;

import org.json.JSONObject;

public class NativeDataManager {

    private NativeDataManager() {
    }

    /**
     * Each call returns a separate instance; there is no shared singleton.
     */
    public static NativeDataManager newInstance() {
        return new NativeDataManager();
    }

    /**
     * 新闻本地负载
     *
     * @param newsParams 新闻参数
     * @param listener   监听
     */
    public void loadNativeData(DPWidgetNewsParams newsParams, IDPNativeData.DPNativeDataListener listener) {
        // A new presenter per call means its loading flag only blocks repeat requests on that same
        // presenter, so separate loadNativeData calls do not block each other.
        NativePresenter presenter = new NativePresenter();
        presenter.requestData(listener, newsParams);
    }

    /**
     * 打开新闻内容
     *
     * @param newsParams 新闻参数
     * @param groupId    item 的 groupId
     * @param dataExtra  item 的拓展内容
     */
    public void openItem(DPWidgetNewsParams newsParams, long groupId, String dataExtra) {
        FeedItem item = parseItem(groupId, dataExtra);
        if (item == null) {
            return;
        }
        // Cell type 0 opens the news detail page and 49 opens the draw video player; a parsed item
        // of any other type opens nothing.
        if (item.getCellType() == 0) {
            openNewsDetail(newsParams, item);
        } else if (item.getCellType() == 49) {
            openDrawVideo(newsParams, item);
        }
    }

    private FeedItem parseItem(long groupId, String dataExtra) {
        // The string must be longer than the 16-character check suffix so that at least one
        // character of encrypted payload is left; null or empty input also yields null.
        if (TextUtils.isEmpty(dataExtra) || dataExtra.length() <= 16) {
            return null;
        }

        // the last 16 characters carry a check value derived from the group id
        String groupIdStr = String.valueOf(groupId);
        String validateInfo = DigestUtils.convert(dataExtra.substring(dataExtra.length() - 16));
        String groupIdEncode = CryptoUtils.hashKey16(groupIdStr);
        // The comparison is skipped when the converted suffix is empty; otherwise a suffix that
        // does not match this group id's hash rejects the string, for example extra data passed
        // with another item's group id.
        if (!TextUtils.isEmpty(validateInfo) && !validateInfo.equals(groupIdEncode)) {
            return null;
        }

        String extraEncode = dataExtra.substring(0, dataExtra.length() - 16);
        // The decimal group id string is the key here, as in getDataExtra, so only the group id
        // that produced the payload can decode it.
        String extraDecode = CryptoUtils.decrypt(extraEncode, groupIdStr);
        JSONObject json = JsonUtils.toJson(extraDecode);
        boolean isLike = JsonUtils.getBoolean(json, "is_like");
        boolean isFavor = JsonUtils.getBoolean(json, "is_favor");
        String category = JsonUtils.getString(json, "category");
        String articleStr = JsonUtils.getString(json, "feed_original");
        FeedItem item = FeedItemParser.parseFeed(JsonUtils.toJson(articleStr));
        // A payload that does not decrypt has no feed_original, so nothing opens.
        if (item == null) {
            return null;
        }
        item.setLike(isLike);
        item.setFavor(isFavor);
        // An empty stored category keeps whatever category the parser set on the item.
        if (!TextUtils.isEmpty(category)) {
            item.setCategory(category);
        }
        return item;
    }

    private void openDrawVideo(DPWidgetNewsParams newsParams, FeedItem item) {
        LogUtils.debug("DPNativeDataManager", "click native news draw video item, start draw video page");
        // Without widget params the player starts with empty ad code ids and scene, no listeners,
        // and a report top padding of 64.
        if (newsParams == null) {
            DPDrawPlayActivity.startDrawPlay(item, "", "", "", null, null, 64.0F);
        } else {
            DPDrawPlayActivity.startDrawPlay(item,
                    newsParams.mNewsDrawAdCodeId,
                    newsParams.mNewsDrawNativeAdCodeId,
                    newsParams.mScene,
                    newsParams.mListener,
                    newsParams.mAdListener,
                    newsParams.mReportTopPadding);
        }
    }

    private void openNewsDetail(DPWidgetNewsParams newsParams, FeedItem item) {
        if (item == null) {
            return;
        }
        LogUtils.debug("DPNativeDataManager", "click native news item, start news detail page");
        NewsDetailBuilder detailBuilder = NewsDetailBuilder.obtain()
                .setPush(false, 0L)
                .feed(item)
                .category(item.getCategory());
        DPNewsDetailActivity.start(detailBuilder.widgetParams(newsParams));
    }
}
