/*
 * Uploads the local shelf to the syncshelf endpoint and turns the reply into an AdPayload.
 * buildParams sends the book ids joined by '_' and a progress map from book id to [chapter id,
 * position], or delall when the shelf is empty. parseResponse puts preset books from
 * novel.syncshelf.preset into bottomAds and the response items into bannerOrTopAds. Each item is
 * stamped with the response time, and the collected book types are saved through AdSettings.
 */
package app.novel.task;

import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.data.bean.AdPayload;
import ad.data.bean.OnlineBookInfo;
import app.novel.detail.NovelLog;
import app.novel.reader.AdSettings;
import novel.util.AdRequest;
import novel.util.Request;
import novel.util.RequestContext;
import novel.util.RequestType;
import novel.util.ResponseData;
import novel.util.ResponseSource;
import novel.util.KeyValue;

public class ShelfSyncTask extends AdRequest<AdPayload> implements Request {
    public final List<ShelfItem> shelfItems;
    public boolean needPreset = false;
    public String fromAction = "";

    @Override
    public Object parseResponse(RequestContext requestContext, ResponseData response) {
        // Returns null when the context or response is missing. It also returns null when
        // response.items is null, even if presets were already parsed.
        if (requestContext != null && response != null) {
            final AdPayload adData = new AdPayload();
            List<OnlineBookInfo> bottomAdList = new ArrayList<OnlineBookInfo>();
            JSONObject json = requestContext.json;
            if (json != null) {
                JSONObject novel = json.optJSONObject("novel");
                if (novel != null) {
                    JSONObject syncshelf = novel.optJSONObject("syncshelf");
                    if (syncshelf != null) {
                        JSONArray preset = syncshelf.optJSONArray("preset");
                        // bottomAds is set only when a preset array exists. A preset entry that
                        // fails to parse, such as one that is not an object, is logged and
                        // skipped.
                        if (preset != null) {
                            for (int i = 0; i < preset.length(); i++) {
                                try {
                                    OnlineBookInfo ad = ShelfBookParser.parseBook((JSONObject) preset.get(i));
                                    bottomAdList.add(ad);
                                } catch (Exception e) {
                                    NovelLog.logException(e);
                                }
                            }
                            adData.bottomAds = bottomAdList;
                        }
                    }
                }
            }

            List<JSONObject> items = response.items;
            if (items == null)
                return null;
            List<OnlineBookInfo> topAdList = new ArrayList<OnlineBookInfo>();
            // Each book's type (book_type), which the shelf reads to choose its reader, is kept as
            // the signed-in sync (ShelfGetTask) keeps it.
            LongSparseArray<String> types = new LongSparseArray<String>();
            for (JSONObject i : items) {
                // A new LongSparseArray of Long is passed for each item and not kept, while types
                // is shared across the loop and gathers every item's type.
                OnlineBookInfo parsed = ShelfBookParser.parseBook(i, new LongSparseArray<Long>(), types);
                if (parsed == null)
                    continue;
                if (AdRequest.DEBUG) {
                    Log.d("NovelFollowTask", parsed.toString());
                }
                // Each parsed book is stamped with the context's responseTime.
                parsed.responseTime = requestContext.responseTime;
                topAdList.add(parsed);
            }
            // Types are saved once after the loop, even when no item parsed and the array is
            // empty.
            AdSettings.saveBookTypes(types);
            adData.bannerOrTopAds = topAdList;
            final ResponseSource source = response.source;
            final int code = response.code;
            return adData;
        }
        return null;
    }


    @Override
    public List<KeyValue<?>> buildParams() {
        List<KeyValue<?>> list = new ArrayList<KeyValue<?>>(1);
        String data = "";
        try {
            JSONObject json = new JSONObject();
            // A null or empty list sends delall 1 with no gids or progress, plus need_preset and
            // fromaction when set.
            if (shelfItems == null || shelfItems.isEmpty()) {
                json.put("delall", 1);
            } else {
                StringBuilder novelIds = new StringBuilder();
                JSONObject chapters = new JSONObject();
                for (ShelfItem item : shelfItems) {
                    final String novelId = item.novelId;
                    // Items with no novelId are skipped entirely and add neither a gid nor a
                    // progress entry.
                    if (TextUtils.isEmpty(novelId)) {
                        continue;
                    }
                    // Ids are joined with a trailing '_', which is removed after the loop, so ids
                    // 12 and 34 give "12_34".
                    novelIds.append(novelId).append('_');

                    String chapterId = item.chapterId;
                    JSONArray array = new JSONArray();
                    array.put(chapterId);

                    // 取 ':' 与 '_' 之间的数字作为进度，无效时为 "0"
                    String position = "0";
                    if (!TextUtils.isEmpty(item.progressText)) {
                        // Example: "p:37_x" gives start 2, end 4 and position "37". "37_x" has no
                        // ':', so start is 0 and position stays "0". ":_" gives an empty
                        // substring, and ":ab_" gives "ab", both of which fail parseInt and fall
                        // back to "0".
                        final int start = item.progressText.indexOf(":") + 1;
                        final int end = item.progressText.indexOf("_");
                        if (start > 0 && end >= 0 && start <= end) {
                            position = item.progressText.substring(start, end);
                            try {
                                // The parse only validates the text, and the substring itself is
                                // what gets sent.
                                Integer.parseInt(position);
                            } catch (NumberFormatException e) {
                                position = "0";
                            }
                        }
                    }
                    array.put(position);
                    // A duplicate novelId replaces the earlier array in progress, while gids lists
                    // that id twice.
                    chapters.put(novelId, array);
                }
                int last = novelIds.length();
                // If every item was skipped the builder is empty, so gids becomes an empty string
                // and progress an empty object.
                if (last > 0)
                    novelIds.deleteCharAt(last - 1);
                json.put("gids", novelIds.toString());
                json.put("progress", chapters);
            }

            if (needPreset)
                json.put("need_preset", true);
            if (!TextUtils.isEmpty(fromAction))
                json.put("fromaction", fromAction);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        list.add(new KeyValue<String>("data", data));
        return list;
    }

    public ShelfSyncTask(List<ShelfItem> shelfItems, boolean needPreset, String fromAction) {
        super("syncshelf", RequestType.SHELF_SYNC);
        this.shelfItems = shelfItems;
        this.needPreset = needPreset;
        this.fromAction = fromAction;
    }

    @Override
    public Request<AdPayload> asRequest() {
        return this;
    }
}
