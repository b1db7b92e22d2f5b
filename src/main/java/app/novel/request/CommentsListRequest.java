/*
 * Requests a chapter's bullet-screen and comment data and turns the first response item into a
 * BookPages. The constructor builds the JSON body from gid, cid, the page positions and two
 * preference flags that choose which sections are asked for, and buildParams sends that body as
 * "data". parseResponse reads back the bulletScreen and chapterComment objects and matches
 * per-page user bullets by each PageRef's key. It then stores the result in the static
 * BookIdCodec.pagesCache under cid before returning it, so a repeated cid replaces the earlier
 * entry.
 */
package app.novel.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import novel.util.AdRequest;
import novel.util.KeyValue;
import novel.util.Request;
import novel.util.RequestContext;
import novel.util.RequestType;
import novel.util.ResponseData;
import app.novel.detail.NovelLog;
import app.shelf.model.BookPages;
import app.shelf.model.PageRef;
import app.novel.sdk.reader.data.local.model.bullet.BulletInitData;
import app.novel.sdk.reader.data.local.model.bullet.BulletInputs;
import app.novel.sdk.reader.data.local.model.bullet.BulletItem;
import app.novel.sdk.reader.data.local.model.bullet.BulletOperateData;
import app.novel.sdk.reader.data.local.model.bullet.BulletScreen;
import app.novel.sdk.reader.data.local.model.bullet.BulletUserData;
import novel.lastpage.ui.CommentData;
import app.novel.sdk.reader.data.local.store.cache.BookIdCodec;
import app.shelf.prefs.PrefsStore;

/**
 * 章节弹幕与评论请求
 * Chapter bullet screen and comment request
 */
public class CommentsListRequest extends AdRequest<BookPages> implements Request {
    /**
     * gid, cid and pageInfos are kept because parseResponse reads them again. The bullet section
     * is built only when all three are present and the page list is non-empty.
     */
    public String gid;
    public String cid;
    public List<PageRef> pageInfos;
    /**
     * Holds the JSON body built in the constructor, or null if building it threw. buildParams
     * sends it as-is.
     */
    public String requestBody;

    public CommentsListRequest(String gid, String cid, List<PageRef> pageInfos) {
        super("variouscommentslist", RequestType.CONTENT);
        this.gid = gid;
        this.cid = cid;
        this.pageInfos = pageInfos;
        String request = null;
        try {
            JSONObject param = new JSONObject();
            param.put("gid", this.gid);
            param.put("cid", this.cid);

            JSONObject needContain = new JSONObject();
            // Each section is requested only when its flag in the NOVEL_SP_HUDONG preferences is
            // true, and both flags default to false. With both off, needType is sent as an empty
            // object.
            boolean needDanmu = PrefsStore.getInstance("NOVEL_SP_HUDONG").prefs
                    .getBoolean("KEY_DANMU_ONLINE", false);
            if (needDanmu) {
                needContain.put("bulletscreen",
                        new JSONObject().put("need", "1"));
            }
            boolean needComment = PrefsStore.getInstance("NOVEL_SP_HUDONG").prefs
                    .getBoolean("KEY_COMMENT_ONLINE", false);
            if (needComment) {
                needContain.put("chaptercomment",
                        new JSONObject().put("need", "1"));
            }

            param.put("needType", needContain);
            JSONObject posInfo = new JSONObject();
            // buildPosInfo returns null for a null or empty page list, and JSONObject.put with a
            // null value removes the key, so posInfo is then sent empty.
            posInfo.put("appPageIndex", buildPosInfo(pageInfos));
            param.put("posInfo", posInfo);

            request = param.toString();
        } catch (Exception e) {
            // On any failure the body stays null and only the message is logged.
            request = null;
            NovelLog.logErrorMessage(e.toString());
        }
        requestBody = request;
    }

    @Override
    public List<KeyValue<?>> buildParams() {
        List<KeyValue<?>> values = new ArrayList<>(1);
        values.add(new KeyValue<String>("data", requestBody));
        return values;
    }

    @Override
    public Object parseResponse(RequestContext context, ResponseData responseData) {
        // Without a context or response items the result is null and nothing is cached.
        if (context == null || responseData == null || responseData.items == null ||
                responseData.items.size() <= 0) {
            return null;
        }
        String gid = this.gid;
        String cid = this.cid;
        List<PageRef> pageInfos = this.pageInfos;
        // Only the first item is parsed. A null item still yields a BookPages holding just the
        // pages, and that is cached.
        JSONObject data = responseData.items.get(0);
        BookPages bookPages = new BookPages();
        bookPages.pages = pageInfos;
        if (data != null) {
            JSONObject bulletObj = data.optJSONObject("bulletScreen");
            if (bulletObj != null) {
                BulletScreen bulletScreen;
                // If gid, cid or the pages are missing, a present bulletScreen object is recorded
                // as null rather than being skipped.
                if (!TextUtils.isEmpty(gid) && !TextUtils.isEmpty(cid) && pageInfos != null && !pageInfos.isEmpty()) {
                    BulletInputs inputs = new BulletInputs();
                    JSONArray inputArray = bulletObj.optJSONArray("inputBtnData");
                    if (inputArray != null && inputArray.length() > 0) {
                        for (int i = 0; i < inputArray.length(); i++) {
                            String input = inputArray.optString(i);
                            // texts stays null when inputBtnData is absent or empty, because the
                            // list is created only on the first entry.
                            if (inputs.texts == null) {
                                inputs.texts = new ArrayList<>();
                            }
                            inputs.texts.add(input);
                        }
                    }
                    BulletInitData initData = new BulletInitData();
                    JSONArray initArray = bulletObj.optJSONArray("initData");
                    if (initArray != null && initArray.length() > 0) {
                        for (int i = 0; i < initArray.length(); i++) {
                            JSONObject itemObj = initArray.optJSONObject(i);
                            if (itemObj != null) {
                                BulletItem item = new BulletItem();
                                // Initial bullets are tagged type 3 and operation bullets type 4.
                                // User bullets set no type here and are passed through setShowType
                                // with the server's showType.
                                item.type = 3;
                                item.text = itemObj.optString("text");
                                item.speed = itemObj.optInt("speed");
                                if (initData.items == null) {
                                    initData.items = new ArrayList<>();
                                }
                                initData.items.add(item);
                            }
                        }
                    }
                    BulletOperateData operateData = new BulletOperateData();
                    JSONArray operateArray = bulletObj.optJSONArray("operateData");
                    if (operateArray != null && operateArray.length() > 0) {
                        for (int i = 0; i < operateArray.length(); i++) {
                            JSONObject itemObj = operateArray.optJSONObject(i);
                            if (itemObj != null) {
                                // strategy is overwritten for each entry, so the last object in
                                // operateData decides it.
                                operateData.strategy = itemObj.optInt("strategy");
                                BulletItem item = new BulletItem();
                                item.type = 4;
                                item.text = itemObj.optString("text");
                                item.speed = itemObj.optInt("speed");
                                if (operateData.items == null) {
                                    operateData.items = new ArrayList<>();
                                }
                                operateData.items.add(item);
                            }
                        }
                    }
                    BulletUserData userData = new BulletUserData();
                    JSONObject userObj = bulletObj.optJSONObject("userData");
                    if (userObj != null) {
                        // User bullets are read per page. For each PageRef with a non-empty key,
                        // userData[key].dataList is read, so a page with no entry in the response
                        // adds nothing.
                        for (PageRef pageRef : pageInfos) {
                            if (pageRef != null && !TextUtils.isEmpty(pageRef.getKey())) {
                                JSONObject pageObj = userObj.optJSONObject(pageRef.getKey());
                                if (pageObj != null) {
                                    JSONArray dataList = pageObj.optJSONArray("dataList");
                                    if (dataList != null && dataList.length() > 0) {
                                        for (int i = 0; i < dataList.length(); i++) {
                                            JSONObject itemObj = dataList.optJSONObject(i);
                                            // Entries with empty text are dropped. self is true
                                            // only for the exact string "1".
                                            if (itemObj != null && !TextUtils.isEmpty(itemObj.optString("text"))) {
                                                BulletItem item = new BulletItem();
                                                item.text = itemObj.optString("text");
                                                item.speed = itemObj.optInt("speed");
                                                BulletItem typedItem = item.setShowType(itemObj.optString("showType"));
                                                typedItem.self = "1".equals(itemObj.optString("self"));
                                                // The setters are chained on the item returned by
                                                // setShowType, and each item is added with false as
                                                // the third argument of BulletUserData.add.
                                                userData.add(pageRef, typedItem.setTid(itemObj.optString("tId"))
                                                        .setRid(itemObj.optString("rId"))
                                                        .setTime(itemObj.optString("time"))
                                                        .setUid(itemObj.optString("uid")), false);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    bulletScreen = new BulletScreen();
                    bulletScreen.inputs = inputs;
                    bulletScreen.initData = initData;
                    bulletScreen.operateData = operateData;
                    bulletScreen.userData = userData;
                } else {
                    bulletScreen = null;
                }
                bookPages.bulletScreen = bulletScreen;
            }
            JSONObject commentObj = data.optJSONObject("chapterComment");
            if (commentObj != null) {
                CommentData commentData;
                // Comment data needs only gid and cid, not pages. comment_count is read as an int,
                // so a missing or non-numeric count becomes "0".
                if (!TextUtils.isEmpty(gid) && !TextUtils.isEmpty(cid)) {
                    commentData = new CommentData();
                    commentData.commentCount = String.valueOf(commentObj.optInt("comment_count"));
                    commentData.content = commentObj.optString("text");
                    commentData.command = commentObj.optString("list_url");
                } else {
                    commentData = null;
                }
                bookPages.config = commentData;
            }
        }
        // cache the parsed pages by chapter id
        if (BookIdCodec.pagesCache == null) {
            // The static map is created on first use and then shared by every instance of this
            // request.
            BookIdCodec.pagesCache = new HashMap<>();
        }
        BookIdCodec.pagesCache.put(this.cid, bookPages);
        return bookPages;
    }

    @Override
    public Request<BookPages> asRequest() {
        return this;
    }

    /**
     * Converts pages to position entries, with pn, si and ei taken from index, chapter and
     * pageIndex as strings. For example, a PageRef with index 2, chapter 5 and pageIndex 7 gives
     * {"pn":"2","si":"5","ei":"7"}. Null refs are skipped, and an entry that fails is logged and
     * left out, so the array can be shorter than the list.
     */
    public static JSONArray buildPosInfo(List<PageRef> ref) {
        if (ref == null || ref.isEmpty()) {
            return null;
        }
        JSONArray posInfo = new JSONArray();
        for (PageRef pageRef : ref) {
            if (pageRef != null) {
                try {
                    posInfo.put(new JSONObject().put("pn", "" + pageRef.index)
                            .put("si", "" + pageRef.chapter)
                            .put("ei", "" + pageRef.pageIndex));
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }
        return posInfo;
    }
}
