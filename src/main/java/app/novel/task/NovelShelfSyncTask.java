/*
 * Synchronizes the local bookshelf with the server in one request. The constructor snapshots every
 * non-null local book into a NovelShelfItem and converts millisecond times to seconds. buildParams
 * later serializes those snapshots, plus the need_preset flag, into a single JSON "data"
 * parameter. parseResponse goes the other way: preset books under novel.shoubaishelfsync.preset
 * become the payload's bottomAds, and each synced book object becomes an OnlineBookInfo in
 * bannerOrTopAds, with seconds turned back into milliseconds. Chapter title and id travel inside
 * the web params JSON under hijack_current_chapter_title and hijack_chapter_id, which both
 * directions read and write. An empty first page instead clears the user's local books and yields
 * no payload.
 */
package app.novel.task;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.text.builder.TextBuilder;
import app.novel.detail.NovelLog;
import app.novel.freeread.BookShelfManager;
import app.bookshelf.history.LastReadHelper;
import app.bookshelf.db.task.ClearUserBooksOperation;
import app.bookshelf.db.task.NovelBookManager;
import app.novel.reader.AdSettings;
import app.novel.reader.NovelUtility;
import ad.data.bean.AdPayload;
import ad.data.bean.OnlineBookInfo;
import novel.util.AdRequest;
import novel.util.KeyValue;
import novel.util.Request;
import novel.util.RequestContext;
import novel.util.RequestType;
import novel.util.ResponseData;
import novel.util.ResponseSource;
import app.browser.bridge.AppEnv;

public class NovelShelfSyncTask extends AdRequest<AdPayload> implements Request {
    /**
     * Built once in the constructor as copies of the local books; buildParams reads it at send
     * time, so local changes made after construction are not sent.
     */
    public final List<NovelShelfItem> shelfItems;
    /**
     * Sent as need_preset 1 or 0; the constructor overwrites this default with its argument.
     */
    public boolean needPreset = false;

    public NovelShelfSyncTask(boolean needPreset) {
        super("shoubaishelfsync", RequestType.SYNC);
        AppEnv.getAppContext();
        // Every local book is read here, when the task is constructed, not when the request is
        // sent.
        List<OnlineBookInfo> infos = NovelBookManager.getInstance().getAllBooks();
        List<NovelShelfItem> items = new ArrayList<NovelShelfItem>();
        for (OnlineBookInfo bi : infos) {
            NovelShelfItem item;
            // Null entries from the store are skipped rather than sent as empty items.
            if (bi == null) {
                item = null;
            } else {
                item = new NovelShelfItem();
                item.gid = String.valueOf(bi.groupId);
                item.lastReadChapterId = bi.currentCid;
                String currentChapter = bi.currentChapter2;
                if (!TextUtils.isEmpty(currentChapter)) {
                    try {
                        // webParams is assigned before parsing, so when the string is not valid
                        // JSON it still holds the raw text and buildParams sends it as web_params.
                        item.webParams = currentChapter;
                        // The stored chapter is the web params JSON written by parseResponse,
                        // whose title lives under hijack_current_chapter_title; an object without
                        // that key gives an empty name.
                        String title = new JSONObject(currentChapter).optString("hijack_current_chapter_title", "");
                        item.lastReadChapterName = TextUtils.isEmpty(title) ? "" : title;
                    } catch (JSONException e) {
                        NovelLog.logStackTrace("NovelSchemeCloudSyncTask");
                        // Non-JSON text is taken as a plain chapter name, e.g. "Chapter 12"
                        // becomes lastReadChapterName unchanged.
                        item.lastReadChapterName = currentChapter;
                    }
                } else {
                    // An empty or null chapter is copied through as is, so the name can be null
                    // here.
                    item.lastReadChapterName = currentChapter;
                }
                item.shouldShowNew = TextBuilder.concat(new StringBuilder(), bi.needNew, "");
                // Milliseconds become whole seconds by truncation, e.g. 5999 becomes 5;
                // parseResponse multiplies by 1000 on the way back.
                item.lastReadTime = bi.readTime / 1000L;
                // The float progress is sent as its decimal text, e.g. 0.5f becomes "0.5".
                item.chapterProgress = "" + bi.chapterProgress;
                item.operateStatus = bi.operateStatus;
                item.operateTime = bi.operateTime / 1000L;
                // parseResponse stores readPosition as CloudSyncUtil.buildRpsKey(index); here the
                // numeric index is pulled back out of it for last_read_chapter_index.
                item.lastReadChapterIndex = CloudSyncUtil.parseNumericSegment(bi.readPosition);
            }
            if (item != null) {
                items.add(item);
            }
        }
        // bookProgress is never set in this loop, so buildParams sends book_progress as an empty
        // string.
        shelfItems = items;
        this.needPreset = needPreset;
    }

    /**
     * Returns an AdPayload only for a non-empty result page, with synced books in bannerOrTopAds
     * and, when the preset array exists, preset books in bottomAds. It returns null when ctx or
     * responseData is null, when items is null, or when page 0 comes back empty, which clears
     * local books instead.
     */
    @Override
    public Object parseResponse(RequestContext ctx, ResponseData responseData) {
        AdPayload ap = null;
        if (ctx != null && responseData != null) {
            AdPayload payload = new AdPayload();
            List<OnlineBookInfo> presetInfos = new ArrayList<OnlineBookInfo>();
            // Presets are read from the raw JSON root, independently of responseData.items.
            if (ctx.json != null) {
                JSONObject root = ctx.json.optJSONObject("novel");
                if (root != null) {
                    JSONObject data = root.optJSONObject("shoubaishelfsync");
                    if (data != null) {
                        JSONArray array = data.optJSONArray("preset");
                        if (array != null) {
                            for (int i = 0; i < array.length(); i++) {
                                try {
                                    // A preset entry that is not an object, or that makes
                                    // parseBook throw, is logged and skipped so the remaining
                                    // presets still load.
                                    JSONObject presetJson = (JSONObject)array.get(i);
                                    OnlineBookInfo bi = ShelfBookParser.parseBook(presetJson);
                                    presetInfos.add(bi);
                                } catch (Exception e) {
                                    NovelLog.logException(e);
                                }
                            }
                            // bottomAds is set only when the preset array exists; an empty array
                            // still sets an empty list.
                            payload.bottomAds = presetInfos;
                        }
                    }
                }
            }
            List<JSONObject> items = responseData.items;
            if (items != null) {
                // Only the first page counts as an emptied cloud shelf; an empty later page falls
                // through to the else branch and returns a payload with no books.
                if (ctx.pageIndex == 0 && items.size() == 0) {
                    // 云端数据清空的场景
                    AppEnv.getAppContext();
                    List<OnlineBookInfo> infos = LastReadHelper.loadAllBooks();
                    NovelBookManager manager = NovelBookManager.getInstance();
                    // chapterDataRefresh is raised on the shared manager before the clear
                    // operation is queued through manager.execute; ap stays null, so callers get
                    // no payload in this case.
                    manager.chapterDataRefresh = true;
                    manager.execute(new ClearUserBooksOperation(manager), null);
                    if (infos.size() > 0) {
                        Set<Long> gids = new HashSet<Long>();
                        for (OnlineBookInfo gi : infos) {
                            gids.add(gi.groupId);
                        }
                    }
                } else {
                    List<OnlineBookInfo> novelInfos = new ArrayList<OnlineBookInfo>();
                    for (JSONObject bookJson : items) {
                        NovelLog.logDebugWithTag("NovelCloudSync", TextBuilder.build("NovelCloudSyncTask: parse novel from sync").append(bookJson.toString()).toString());
                        // Each object yields one OnlineBookInfo even if parsing throws partway:
                        // fields assigned before the exception keep their values, the rest keep
                        // their defaults, and the book is still added below.
                        OnlineBookInfo novel = new OnlineBookInfo();
                        try {
                            long gid = NovelUtility.parseLongOrDefault(bookJson.optString("gid"));
                            String author = bookJson.optString("author");
                            String bookNewChapterName = bookJson.optString("book_new_chapter_name");
                            long bookUpdateTime = NovelUtility.parseLongOrDefault(bookJson.optString("book_update_time"));
                            String bookName = bookJson.optString("bookname");
                            int contentType = 0;
                            try {
                                // optString gives "" for a missing key, so a missing or
                                // non-numeric content_type falls back to 1; for example "" fails
                                // parseInt and sets contentType to 1.
                                contentType = Integer.parseInt(bookJson.optString("content_type"));
                            } catch (Exception e) {
                                NovelLog.logErrorWithTag("NovelSchemeCloudSyncTask", new StringBuilder().append("parse cloud contentType error").append(e.getMessage()).toString());
                                contentType = 1;
                            }
                            String bookType = bookJson.optString("book_type");
                            // The book type is stored in AdSettings right away, keyed by the gid
                            // text, even if later fields of this book fail to parse.
                            AdSettings.putBookType("" + gid, bookType);
                            String coverUrl = bookJson.optString("cover_url");
                            String lastReadChapterId = bookJson.optString("last_read_chapter_id");
                            String lastReadChapterName = bookJson.optString("last_read_chapter_name");
                            long lastReadTime = NovelUtility.parseLongOrDefault(bookJson.optString("last_read_time"));
                            float lastReadChapterProgress = 0f;
                            try {
                                // A missing or non-numeric chapter_progress becomes -1f, which
                                // keeps it apart from a real 0f.
                                lastReadChapterProgress = Float.parseFloat(bookJson.optString("chapter_progress"));
                            } catch (Exception e) {
                                NovelLog.logErrorWithTag("NovelSchemeCloudSyncTask", new StringBuilder().append("parse cloud readProgress error").append(e.getMessage()).toString());
                                lastReadChapterProgress = -1f;
                            }
                            int shouldShowNew = 0;
                            try {
                                // should_show_new falls back to 0 on any parse failure, the same
                                // as its initial value.
                                shouldShowNew = Integer.parseInt(bookJson.optString("should_show_new"));
                            } catch (Exception e) {
                                NovelLog.logErrorWithTag("NovelSchemeCloudSyncTask", new StringBuilder().append("parse cloud shouldShowNew error").append(e.getMessage()).toString());
                                shouldShowNew = 0;
                            }
                            String operateStatus = bookJson.optString("operate_status");
                            // optLong returns 0 for a missing key; the value is in seconds and is
                            // scaled when assigned below.
                            long operateTime = bookJson.optLong("operate_time");
                            // Seconds are turned into milliseconds. A missing deadline of 0
                            // becomes -1, which is passed to setFreeTimeStamp.
                            long tempFreeDeadline = bookJson.optLong("temp_free_deadline") * 1000L;
                            if (tempFreeDeadline == 0) tempFreeDeadline = -1;
                            BookShelfManager.getInstance().setFreeTimeStamp(gid, tempFreeDeadline);
                            long lastReadIndex = bookJson.optLong("last_read_chapter_index");
                            // The chapter index becomes the readPosition key that the constructor
                            // later parses back with CloudSyncUtil.parseNumericSegment.
                            String readProgress = CloudSyncUtil.buildRpsKey(lastReadIndex);
                            String webParams = bookJson.optString("web_params", "");
                            // Without web params the chapter field holds the plain title; with
                            // them it holds the web params JSON carrying the title and, when
                            // present, the chapter id, which the constructor and buildParams read
                            // back.
                            if (TextUtils.isEmpty(webParams)) {
                                novel.currentChapter2 = lastReadChapterName;
                            } else {
                                try {
                                    JSONObject jsonWebParams = new JSONObject(webParams);
                                    // For example, web_params {"a":1}, name "Ch 3" and id "c3"
                                    // give {"a":1,"hijack_current_chapter_title":"Ch
                                    // 3","hijack_chapter_id":"c3"}; an empty id leaves any
                                    // hijack_chapter_id already in the JSON as it was.
                                    jsonWebParams.put("hijack_current_chapter_title", lastReadChapterName);
                                    if (!TextUtils.isEmpty(lastReadChapterId)) {
                                        jsonWebParams.put("hijack_chapter_id", lastReadChapterId);
                                    }
                                    novel.currentChapter2 = jsonWebParams.toString();
                                } catch (Exception e) {
                                    // Web params that are not valid JSON are dropped and only the
                                    // plain title is kept.
                                    novel.currentChapter2 = lastReadChapterName;
                                }
                            }
                            novel.groupId = gid;
                            novel.author = author;
                            novel.latestChapter = bookNewChapterName;
                            novel.updateTime = bookUpdateTime;
                            novel.novelName = bookName;
                            novel.contentType = contentType;
                            novel.url = coverUrl;
                            // Server seconds become milliseconds for local storage, e.g. 1500
                            // becomes 1500000; operateTime is scaled the same way.
                            novel.readTime = lastReadTime * 1000L;
                            novel.needNew = shouldShowNew;
                            // extraData is filled with this device's id for every synced book.
                            novel.extraData = NovelUtility.getDeviceId();
                            novel.operateStatus = operateStatus;
                            novel.operateTime = operateTime * 1000;
                            novel.lastCid = lastReadChapterId;
                            novel.chapterProgress = lastReadChapterProgress;
                            novel.readPosition = readProgress;
                        } catch (Exception e) {
                            NovelLog.logErrorWithTag("NovelSchemeCloudSyncTask", TextBuilder.build("parse cloud sync data error").append(e.getMessage()).toString());
                        }
                        if (DEBUG) {
                            Log.d("NovelSchemeCloudSyncTask", novel.toString());
                        }
                        // responseTime is set outside the try, so even a partly parsed book
                        // carries the request time.
                        novel.responseTime = ctx.requestTime;
                        novelInfos.add(novel);
                    }
                    ap = payload;
                    // Synced books travel in bannerOrTopAds and presets in bottomAds of the same
                    // payload.
                    ap.bannerOrTopAds = novelInfos;
                    ResponseSource source = responseData.source;
                    int code = responseData.code;
                }
            }
        }
        return ap;
    }

    /**
     * Serializes shelfItems into {"infos":[...],"need_preset":0 or 1} and sends it as the single
     * "data" parameter. With no items, infos is put as null, which org.json treats as removing the
     * key, so only need_preset is sent. On a JSONException value stays empty and "data" is still
     * added with an empty string.
     */
    @Override
    public List<KeyValue<?>> buildParams() {
        String value = "";
        List<KeyValue<?>> params = new ArrayList<KeyValue<?>>(1);
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            if (shelfItems == null || shelfItems.isEmpty()) {
                object.put("infos", null);
            } else {
                for (NovelShelfItem nsi : shelfItems) {
                    JSONObject jo = new JSONObject();
                    jo.put("gid", nsi.gid);
                    // The stored chapter id is the default; a hijack_chapter_id inside webParams
                    // replaces it below.
                    jo.put("last_read_chapter_id", nsi.lastReadChapterId);
                    String webParams = nsi.getWebParams();
                    if (!TextUtils.isEmpty(webParams)) {
                        // As in the constructor, invalid JSON here is caught per item, so one
                        // bad webParams only skips the hijack_chapter_id lookup for that book.
                        String hijackChapterId = "";
                        try {
                            hijackChapterId = new JSONObject(webParams).optString("hijack_chapter_id", "");
                        } catch (JSONException e) {
                            NovelLog.logStackTrace("NovelSchemeCloudSyncTask");
                        }
                        if (!TextUtils.isEmpty(hijackChapterId)) {
                            // For example, webParams {"hijack_chapter_id":"c3"} overrides
                            // lastReadChapterId, so the server gets back the id that parseResponse
                            // wrote into the web params.
                            jo.put("last_read_chapter_id", hijackChapterId);
                        }
                    }
                    jo.put("last_read_chapter_name", nsi.lastReadChapterName);
                    jo.put("last_read_chapter_index", nsi.lastReadChapterIndex);
                    jo.put("should_show_new", nsi.shouldShowNew);
                    jo.put("last_read_time", nsi.lastReadTime);
                    jo.put("chapter_progress", nsi.chapterProgress);
                    jo.put("operate_status", nsi.getOperateStatus());
                    jo.put("operate_time", nsi.operateTime);
                    jo.put("book_progress", nsi.bookProgress);
                    // The full web params string is sent back as is, including the hijack title
                    // and id keys.
                    jo.put("web_params", nsi.getWebParams());
                    // The field is named "is_preset" because preset books are flagged through
                    // BookShelfManager.isSetTop (the "recommend_state" flag).
                    boolean isInterested = BookShelfManager.getInstance().isSetTop(NovelUtility.parseLongOrDefault(nsi.gid));
                    jo.put("is_preset", isInterested);
                    array.put(jo);
                    NovelLog.logDebugWithTag("NovelCloudSync", new StringBuilder().append("NovelCloudSyncTask postdata- gid:").append(nsi.gid).append(" operate_status:").append(nsi.getOperateStatus()).append(" ispreset:").append(isInterested).toString());
                }
                object.put("infos", array);
            }
            // need_preset is written after either branch, so it is present even when infos is not.
            object.put("need_preset", needPreset ? 1 : 0);
            value = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.add(new KeyValue<String>("data", value));
        return params;
    }

    @Override
    public Request<AdPayload> asRequest() {
        return this;
    }
}
