/*
 * Sends the "shelfget" request and turns its response into an AdPayload. buildParams sends
 * need_preset, the last stored sync time and an optional fromaction. parseResponse reads the
 * novel.shelfget block first: the pay popup settings, the sync time, preset books and deleted book
 * ids. Along the way it writes the popup x/y values, the sync time, free end times and book types
 * to shared preferences and stores. It then parses the response items as shelf books. The sync
 * time saved here is sent back as lastsynctime on the next request unless skipSync is set.
 */
package app.novel.task;

import android.text.TextUtils;
import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ad.data.bean.AdPayload;
import ad.data.bean.OnlineBookInfo;
import app.novel.detail.NovelLog;
import app.novel.freeread.BookShelfManager;
import app.novel.reader.AdSettings;
import app.novel.reader.NovelUtility;
import novel.shelf.guide.NovelHelper;
import app.shelf.model.PayPopupInfo;
import app.shelf.prefs.PrefsStore;
import app.novel.core.reader.shelf.data.util.codec.BookIdCodec;
import novel.adauth.toast.AdAuthHelper;
import novel.util.AdRequest;
import novel.util.KeyValue;
import novel.util.Request;
import novel.util.RequestContext;
import novel.util.RequestType;
import novel.util.ResponseData;

/**
 * Task to fetch shelf get.
 */
public class ShelfGetTask extends AdRequest<AdPayload> implements Request {
    /**
     * Sent as need_preset, 1 when true and 0 when false.
     */
    public boolean needPreset = false;
    /**
     * When true, lastsynctime is sent as an empty string instead of the stored sync time.
     */
    public final boolean skipSync;
    /**
     * Sent as fromaction only when it is non-empty.
     */
    public String fromAction = "";

    public ShelfGetTask(boolean isPreset, String fromAction, boolean skipSync) {
        super("shelfget", RequestType.SHELF_GET);
        this.needPreset = isPreset;
        this.skipSync = skipSync;
        this.fromAction = fromAction;
    }

    @Override
    public Object parseResponse(RequestContext context, ResponseData data) {
        if (context == null || data == null)
            return null;

        AdPayload adInfo = new AdPayload();
        List<OnlineBookInfo> presetBooks = new ArrayList<OnlineBookInfo>();
        if (context.json != null) {
            JSONObject novelObj = context.json.optJSONObject("novel");
            if (null != novelObj) {
                JSONObject shelfObj = novelObj.optJSONObject("shelfget");
                if (null != shelfObj) {
                    PayPopupInfo entityObj = new PayPopupInfo();
                    // Only an explicit 1 counts as VIP. A missing field falls back to -1, which
                    // gives false.
                    entityObj.isVip = 1 == shelfObj.optInt("isVip", -1);
                    JSONObject isCleanYObj = shelfObj.optJSONObject("payPopUpConf");
                    if (null != isCleanYObj) {
                        String isCleanY = isCleanYObj.optString("isCleanY", "");

                        // "1" sets cleanY to true and "0" or an empty value sets it to false. Any
                        // other value, such as "2", leaves cleanY at its default.
                        if (!TextUtils.isEmpty(isCleanY) && !"0".equalsIgnoreCase(isCleanY)) {
                            if ("1".equalsIgnoreCase(isCleanY)) {
                                entityObj.cleanY = true;
                            }
                        } else {
                            entityObj.cleanY = false;
                        }

                        // The x and y values arrive as strings and are stored under the shelf
                        // economic keys. The null check on prefs below skips the write if no store
                        // is returned.
                        int clean_x = NovelUtility.parseIntOrDefault(isCleanYObj.optString("x", ""));
                        int clean_y = NovelUtility.parseIntOrDefault(isCleanYObj.optString("y", ""));
                        PrefsStore prefs = PrefsStore.getInstance("NOVEL_SP_BOOK_SHELF");
                        if (null != prefs) {
                            prefs.putInt2(NovelHelper.getShelfEconomicXKey(), clean_x);
                            prefs.putInt2(NovelHelper.getShelfEconomicYKey(), clean_y);
                        }

                        // When cleanY is set, the stored dialog counter is reset to 0.
                        if (entityObj.cleanY && null != prefs) {
                            prefs.putInt2(NovelHelper.getShelfDialogTimesKey(), 0);
                        }
                    }
                    JSONObject payPopUpObj = shelfObj.optJSONObject("payPopUp");
                    if (null != payPopUpObj) {
                        entityObj.btnText = payPopUpObj.optString("btnText", "");
                        entityObj.content = payPopUpObj.optString("content", "");
                        entityObj.title = payPopUpObj.optString("title", "");
                        entityObj.count = payPopUpObj.optInt("count", 0);

                        String tmp;
                        tmp = payPopUpObj.optString("vipCmd");
                        if (!TextUtils.isEmpty(tmp)) {
                            entityObj.vipCmd = tmp;
                        }

                        JSONArray booksArray = payPopUpObj.optJSONArray("books");
                        if (null != booksArray) {
                            // The i <= 2 bound keeps at most the first three books, one per cover
                            // field. With five books, only indices 0, 1 and 2 fill cover1, cover2
                            // and cover3.
                            for (int i = 0; i < booksArray.length() && i <= 2; i++) {
                                try {
                                    // An entry that is not a JSON object throws on the cast. It is
                                    // logged and that cover is left empty.
                                    JSONObject bookObj = (JSONObject) booksArray.get(i);
                                    if (null != bookObj) {
                                        if (i == 0) {
                                            entityObj.cover1 = bookObj.optString("cover_url");
                                        } else if (i == 1) {
                                            entityObj.cover2 = bookObj.optString("cover_url");
                                        } else if (i == 2) {
                                            entityObj.cover3 = bookObj.optString("cover_url");
                                        }

                                        tmp = bookObj.optString("gid");
                                    }
                                } catch (Exception e) {
                                    NovelLog.logException(e);
                                }
                            }
                        }
                        adInfo.rewardInfo = entityObj;
                    } else {
                        // Without a payPopUp object, rewardInfo is null even though the VIP and
                        // cleanY values were parsed above.
                        adInfo.rewardInfo = null;
                    }
                }

                if (null != shelfObj) {
                // update shelf sync time
                String shelfSyncTime = shelfObj.optString("synctime");
                if (!TextUtils.isEmpty(shelfSyncTime)) {
                    PrefsStore.getInstance("NOVEL_SP_BOOK_SHELF").putString2(NovelHelper.getShelfServerTimeStampKey(),
                            shelfSyncTime);
                }

                // The totalCount value is kept as a string in adTitle.
                adInfo.adTitle = shelfObj.optString("totalCount");

                JSONArray adArray = shelfObj.optJSONArray("preset");
                if (adArray != null) {
                    LongSparseArray<String> typesOut = new LongSparseArray<String>();
                    LongSparseArray<Long> endTimesOut = new LongSparseArray<Long>();
                    // ShelfBookParser.parseBook fills endTimesOut and typesOut keyed by book id. They are
                    // saved together once after the loop.
                    for (int i = 0; i < adArray.length(); i++) {
                        try {
                            JSONObject entityObj = (JSONObject) adArray.get(i);
                            if (null != entityObj) {
                                OnlineBookInfo bookInfo = ShelfBookParser.parseBook(entityObj, endTimesOut,
                                        typesOut);
                                presetBooks.add(bookInfo);
                            }
                        } catch (Exception e) {
                            NovelLog.logException(e);
                        }
                    }
                    BookShelfManager.getInstance().saveFreeTimes(endTimesOut);
                    AdSettings.saveBookTypes(typesOut);
                    // bottomAds holds the parsed preset books. Entries that failed to parse are
                    // left out.
                    adInfo.bottomAds = presetBooks;
                }

                JSONArray deleteArray = shelfObj.optJSONArray("delete_gids");
                if (null != deleteArray) {
                    List<String> deletedBooks = new ArrayList<String>();
                    for (int i = 0; i < deleteArray.length(); i++) {
                        try {
                            // Each entry is decoded with BookIdCodec and kept as a string in
                            // iconUrls. A non-string entry or a decode failure is logged and
                            // skipped, so the list can be shorter than the array.
                            deletedBooks
                                    .add(String.valueOf(BookIdCodec
                                            .decode((String) deleteArray.get(i))));
                        } catch (Exception e) {
                            NovelLog.logException(e);
                        }
                    }
                    adInfo.iconUrls = deletedBooks;
                }
                }
            }
        }

        // Each item is parsed into its own endTimes and types maps, which are saved separately
        // from the preset maps above.
        List<JSONObject> adList = data.items;
        if (null == adList) {
            return null;
        }

        List<OnlineBookInfo> books = new ArrayList<OnlineBookInfo>();

        LongSparseArray<String> types = new LongSparseArray<String>();
        LongSparseArray<Long> endTimes = new LongSparseArray<Long>();

        for (JSONObject obj : adList) {
            OnlineBookInfo info = null;
            if (null == obj) {
                continue;
            }

            // parseBook also adds this book's free end time and type to endTimes and types.
            info = ShelfBookParser.parseBook(obj, endTimes, types);

            if (null != info) {
                // Each book carries the response time of this request.
                info.responseTime = context.responseTime;
                books.add(info);
            }
        }

        BookShelfManager.getInstance().saveFreeTimes(endTimes);

        AdSettings.saveBookTypes(types);

        // The parsed items become bannerOrTopAds. A null result from parseBook is skipped.
        adInfo.bannerOrTopAds = books;
        return adInfo;
    }


    @Override
    public Request<AdPayload> asRequest() {
        return this;
    }

    @Override
    public List<KeyValue<?>> buildParams() {
        List<KeyValue<?>> params = new ArrayList<KeyValue<?>>(1);

        String data = "";

        try {
            JSONObject json = new JSONObject();

            // Sent as a number, 1 or 0, not as a boolean.
            json.put("need_preset", needPreset ? 1 : 0);

            String syncTimeValue = "";
            PrefsStore prefsStore;
            if (!skipSync) {
                prefsStore = PrefsStore.getInstance("NOVEL_SP_BOOK_SHELF");
                // Reads the sync time stored by a previous parseResponse, or an empty string if
                // none has been stored.
                syncTimeValue = prefsStore.prefs.getString(NovelHelper.getShelfServerTimeStampKey(),
                        "");
            }

            json.put("lastsynctime", syncTimeValue);
            if (!TextUtils.isEmpty(fromAction)) {
                json.put("fromaction", fromAction);
            }

            // If serializing runs out of memory, data stays empty, a collection is requested, and
            // an empty "data" parameter is still sent.
            try {
                data = json.toString();
            } catch (OutOfMemoryError ootme) {
                System.gc();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.add(new KeyValue<String>("data", data));

        return params;
    }
}
