/*
 * Carries every detail of a book to be opened as plain public fields, most of them strings, with
 * -1 marking an unset index or position. The constructors fill the core ids, name, type and
 * reading position, and the copy constructor duplicates all fields. toJson writes each field under
 * a key that matches its name, except chapterCid, which goes under chapterIndex2, and fromJson
 * reads the same keys back. A field added to the class must be added to the copy constructor,
 * toJson and fromJson, or it is dropped on the way through.
 */
package app.reader.manager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The book the reader is asked to open: its ids, type, reading position and the host's extra
 * data. It travels between the host and the reader as JSON (toJson / fromJson).
 */
public class BookInfo implements java.io.Serializable {
    /**
     * Public fields with no checks: any value, null included, can be set directly and is
     * serialized as it is.
     */
    public String author;
    public String autoBuy;
    public String bookId;
    public String bookIdString;
    public String bookKey;
    public String bookName;
    /**
     * bookType, type, sourceType and readType are separate ints; the value constructors set only
     * type.
     */
    public int bookType;
    public String bookUrl;
    public String cacheKey;
    public String callback;
    public String category;
    public String chapterId;
    /**
     * -1 means no chapter index was given; fromJson keeps this value when the key is absent or not
     * a number.
     */
    public int chapterIndex = -1;
    /**
     * Written and read under the JSON key chapterIndex2, not under its own name.
     */
    public String chapterCid;
    public String chapterIndexText;
    public String chapterKey;
    public String chapterName;
    /**
     * Kept as text, unlike the numeric index; fromJson reads it back as a string.
     */
    public String chapterOffset;
    public int chapterOrder;
    /**
     * Like the other float progress fields, left out of the JSON when NaN or infinite, and then
     * read back as 0.
     */
    public float chapterProgress;
    public String chapterSource;
    public int chapterStatus;
    public String chapterTitle;
    public String chapterUrl;
    public String cid;
    public String coverUrl;
    public String currentChapter;
    public String currentChapterTitle;
    public String currentCid;
    public String currentFileId;
    public String detailJson;
    public String extraInfo;
    public String extraJson;
    public String filename;
    /**
     * free is taken only by the longer constructors; the shortest one passes null for it.
     */
    public String free;
    public String gid;
    public boolean gotoLast;
    public String groupId;
    public boolean hasMore;
    public boolean hijack;
    /**
     * hijack, hijacked and isHijacked are independent flags, each serialized under its own name.
     */
    public boolean hijacked;
    public String id;
    public boolean inShelf;
    public boolean isAdBook;
    public boolean isHijacked;
    /**
     * With localOnly, the only input to isOnlineMode; either being true makes the book offline.
     */
    public boolean isLocal;
    public boolean isPirated;
    public String jsParam;
    public String jsParams;
    public String json;
    public String lastCid;
    public String lastReadChapter;
    public String lastReadSource;
    /**
     * Ints such as loadMode and readMode default to 0 and are always written to JSON.
     */
    public int loadMode;
    public boolean localOnly;
    public String logo;
    public String menuId;
    public String name;
    public String nextUrl;
    public boolean noBackground;
    /**
     * novelId and novelName are not set by the value constructors; only copying and fromJson fill
     * them.
     */
    public String novelId;
    public String novelName;
    public String novelSrc;
    /**
     * oldChapterIndex, oldReadChapter and oldReadIndex start at -1 for unset, like chapterIndex
     * and readPosition.
     */
    public int oldChapterIndex = -1;
    public String oldOffset;
    public int oldReadChapter = -1;
    public int oldReadIndex = -1;
    public String oldReadOffset;
    public String oldReadPosition;
    /**
     * A stored flag only: isOnlineMode does not read it, so setting it alone does not change what
     * that method reports.
     */
    public boolean onlineMode;
    public String path;
    public String payType;
    public String payload;
    /**
     * Set true by the web-page constructor; isPirated is a separate flag that constructor leaves
     * false.
     */
    public boolean pirated;
    public String position;
    public float progress;
    public String progressKey;
    public String progressText;
    public String query;
    public int readMode;
    /**
     * -1 for no position, kept by fromJson when the key is missing.
     */
    public int readPosition = -1;
    public String readPositionText;
    public float readProgress;
    public int readType;
    public int readTypeCode;
    public int sizeOfTextBefore;
    public String sizeText;
    public String sourceId;
    public int sourceType;
    public String sourceUrl;
    public String statExtra;
    public String status;
    public String statusText;
    public String text;
    public String textBefore;
    public String title;
    public String token;
    public float totalProgress;
    public int type;
    /**
     * Two fields that differ only in case: the web-page constructor fills websiteUrl, and each has
     * its own JSON key.
     */
    public String webSiteUrl;
    public String websiteUrl;

    /**
     * Leaves every string null, the index and position fields at -1 and the rest at 0 or false;
     * fromJson starts from this state.
     */
    public BookInfo() {
    }

    /**
     * Same as the next constructor with free left null.
     */
    public BookInfo(String bookId, String bookName, int type, int chapterIndex, String chapterOffset,
            float progress, String chapterId, String extraInfo) {
        this(bookId, bookName, type, null, chapterIndex, chapterOffset, progress, chapterId, extraInfo);
    }

    public BookInfo(String bookId, String bookName, int type, String free, int chapterIndex,
            String chapterOffset, float progress, String chapterId, String extraInfo) {
        // Fills only the listed fields; every other string stays null, and oldChapterIndex,
        // oldReadChapter, oldReadIndex and readPosition stay -1.
        this.bookId = bookId;
        this.bookName = bookName;
        // the lite reader and the ad and last-page code read the same id and name as gid and name
        this.gid = bookId;
        this.name = bookName;
        this.type = type;
        this.free = free;
        // A caller that passes -1 keeps the meaning of an unset index.
        this.chapterIndex = chapterIndex;
        this.chapterOffset = chapterOffset;
        this.progress = progress;
        this.chapterId = chapterId;
        this.extraInfo = extraInfo;
    }

    /** A book read from a web page (a pirated site): its page, callback and scripts. */
    public BookInfo(String bookId, String bookName, int type, String free, String chapterId, int chapterIndex,
            String callback, String extraInfo, String author, String category, String websiteUrl, String logo,
            String jsParam, String extraJson) {
        // Starts the book with no chapter offset and a progress of 0; the web fields follow.
        this(bookId, bookName, type, free, chapterIndex, null, 0.0f, chapterId, extraInfo);
        this.callback = callback;
        this.category = category;
        this.logo = logo;
        this.websiteUrl = websiteUrl;
        this.author = author;
        this.jsParam = jsParam;
        this.extraJson = extraJson;
        // This is the only constructor that sets pirated.
        this.pirated = true;
    }

    /**
     * Copies each field in turn; all are strings or primitives, so the copy shares no mutable
     * state with other. A null other throws NullPointerException at the first read.
     */
    public BookInfo(BookInfo other) {
        this.author = other.author;
        this.autoBuy = other.autoBuy;
        this.bookId = other.bookId;
        this.bookIdString = other.bookIdString;
        this.bookKey = other.bookKey;
        this.bookName = other.bookName;
        this.bookType = other.bookType;
        this.bookUrl = other.bookUrl;
        this.cacheKey = other.cacheKey;
        this.callback = other.callback;
        this.category = other.category;
        this.chapterId = other.chapterId;
        this.chapterIndex = other.chapterIndex;
        this.chapterCid = other.chapterCid;
        this.chapterIndexText = other.chapterIndexText;
        this.chapterKey = other.chapterKey;
        this.chapterName = other.chapterName;
        this.chapterOffset = other.chapterOffset;
        this.chapterOrder = other.chapterOrder;
        this.chapterProgress = other.chapterProgress;
        this.chapterSource = other.chapterSource;
        this.chapterStatus = other.chapterStatus;
        this.chapterTitle = other.chapterTitle;
        this.chapterUrl = other.chapterUrl;
        this.cid = other.cid;
        this.coverUrl = other.coverUrl;
        this.currentChapter = other.currentChapter;
        this.currentChapterTitle = other.currentChapterTitle;
        this.currentCid = other.currentCid;
        this.currentFileId = other.currentFileId;
        this.detailJson = other.detailJson;
        this.extraInfo = other.extraInfo;
        this.extraJson = other.extraJson;
        this.filename = other.filename;
        this.free = other.free;
        this.gid = other.gid;
        this.gotoLast = other.gotoLast;
        this.groupId = other.groupId;
        this.hasMore = other.hasMore;
        this.hijack = other.hijack;
        this.hijacked = other.hijacked;
        this.id = other.id;
        this.inShelf = other.inShelf;
        this.isAdBook = other.isAdBook;
        this.isHijacked = other.isHijacked;
        this.isLocal = other.isLocal;
        this.isPirated = other.isPirated;
        this.jsParam = other.jsParam;
        this.jsParams = other.jsParams;
        this.json = other.json;
        this.lastCid = other.lastCid;
        this.lastReadChapter = other.lastReadChapter;
        this.lastReadSource = other.lastReadSource;
        this.loadMode = other.loadMode;
        this.localOnly = other.localOnly;
        this.logo = other.logo;
        this.menuId = other.menuId;
        this.name = other.name;
        this.nextUrl = other.nextUrl;
        this.noBackground = other.noBackground;
        this.novelId = other.novelId;
        this.novelName = other.novelName;
        this.novelSrc = other.novelSrc;
        this.oldChapterIndex = other.oldChapterIndex;
        this.oldOffset = other.oldOffset;
        this.oldReadChapter = other.oldReadChapter;
        this.oldReadIndex = other.oldReadIndex;
        this.oldReadOffset = other.oldReadOffset;
        this.oldReadPosition = other.oldReadPosition;
        this.onlineMode = other.onlineMode;
        this.path = other.path;
        this.payType = other.payType;
        this.payload = other.payload;
        this.pirated = other.pirated;
        this.position = other.position;
        this.progress = other.progress;
        this.progressKey = other.progressKey;
        this.progressText = other.progressText;
        this.query = other.query;
        this.readMode = other.readMode;
        this.readPosition = other.readPosition;
        this.readPositionText = other.readPositionText;
        this.readProgress = other.readProgress;
        this.readType = other.readType;
        this.readTypeCode = other.readTypeCode;
        this.sizeOfTextBefore = other.sizeOfTextBefore;
        this.sizeText = other.sizeText;
        this.sourceId = other.sourceId;
        this.sourceType = other.sourceType;
        this.sourceUrl = other.sourceUrl;
        this.statExtra = other.statExtra;
        this.status = other.status;
        this.statusText = other.statusText;
        this.text = other.text;
        this.textBefore = other.textBefore;
        this.title = other.title;
        // Near the end of the list; a new field needs its own line here.
        this.token = other.token;
        this.totalProgress = other.totalProgress;
        this.type = other.type;
        this.webSiteUrl = other.webSiteUrl;
        this.websiteUrl = other.websiteUrl;
    }

    /** Online unless the book is a local file. */
    public boolean isOnlineMode() {
        // For example, isLocal false and localOnly true gives false, whatever onlineMode holds.
        return !isLocal && !localOnly;
    }

    /**
     * Builds a new JSONObject on each call; toString goes through here too.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // JSONObject.put with a null value removes the key instead of storing null, so unset
        // string fields are absent from the output, and the has checks in fromJson turn them back
        // into null.
        try {
            // Keys are written in the field order of the class; JSONObject gives that order no
            // meaning.
            json.put("author", author);
            json.put("autoBuy", autoBuy);
            json.put("bookId", bookId);
            json.put("bookIdString", bookIdString);
            json.put("bookKey", bookKey);
            json.put("bookName", bookName);
            json.put("bookType", bookType);
            json.put("bookUrl", bookUrl);
            json.put("cacheKey", cacheKey);
            json.put("callback", callback);
            json.put("category", category);
            json.put("chapterId", chapterId);
            // Written even when -1, so an unset index survives the round trip as -1.
            json.put("chapterIndex", chapterIndex);
            // chapterCid goes under this key, and fromJson reads the same key, so both sides must
            // change together.
            json.put("chapterIndex2", chapterCid);
            json.put("chapterIndexText", chapterIndexText);
            json.put("chapterKey", chapterKey);
            json.put("chapterName", chapterName);
            json.put("chapterOffset", chapterOffset);
            json.put("chapterOrder", chapterOrder);
            // putProgress stands in for put on every float field, because put with a NaN or
            // infinite double throws JSONException and would end the whole write.
            putProgress(json, "chapterProgress", chapterProgress);
            json.put("chapterSource", chapterSource);
            json.put("chapterStatus", chapterStatus);
            json.put("chapterTitle", chapterTitle);
            json.put("chapterUrl", chapterUrl);
            json.put("cid", cid);
            json.put("coverUrl", coverUrl);
            json.put("currentChapter", currentChapter);
            json.put("currentChapterTitle", currentChapterTitle);
            json.put("currentCid", currentCid);
            json.put("currentFileId", currentFileId);
            json.put("detailJson", detailJson);
            json.put("extraInfo", extraInfo);
            json.put("extraJson", extraJson);
            json.put("filename", filename);
            json.put("free", free);
            json.put("gid", gid);
            // Booleans and ints are always written, so false and 0 appear explicitly.
            json.put("gotoLast", gotoLast);
            json.put("groupId", groupId);
            json.put("hasMore", hasMore);
            json.put("hijack", hijack);
            json.put("hijacked", hijacked);
            json.put("id", id);
            json.put("inShelf", inShelf);
            json.put("isAdBook", isAdBook);
            json.put("isHijacked", isHijacked);
            json.put("isLocal", isLocal);
            json.put("isPirated", isPirated);
            json.put("jsParam", jsParam);
            json.put("jsParams", jsParams);
            // this.json is needed because the local JSONObject named json hides the field.
            json.put("json", this.json);
            json.put("lastCid", lastCid);
            json.put("lastReadChapter", lastReadChapter);
            json.put("lastReadSource", lastReadSource);
            json.put("loadMode", loadMode);
            json.put("localOnly", localOnly);
            json.put("logo", logo);
            json.put("menuId", menuId);
            json.put("name", name);
            json.put("nextUrl", nextUrl);
            json.put("noBackground", noBackground);
            json.put("novelId", novelId);
            json.put("novelName", novelName);
            json.put("novelSrc", novelSrc);
            json.put("oldChapterIndex", oldChapterIndex);
            json.put("oldOffset", oldOffset);
            json.put("oldReadChapter", oldReadChapter);
            json.put("oldReadIndex", oldReadIndex);
            json.put("oldReadOffset", oldReadOffset);
            json.put("oldReadPosition", oldReadPosition);
            json.put("onlineMode", onlineMode);
            json.put("path", path);
            json.put("payType", payType);
            json.put("payload", payload);
            json.put("pirated", pirated);
            json.put("position", position);
            putProgress(json, "progress", progress);
            json.put("progressKey", progressKey);
            json.put("progressText", progressText);
            json.put("query", query);
            json.put("readMode", readMode);
            json.put("readPosition", readPosition);
            json.put("readPositionText", readPositionText);
            putProgress(json, "readProgress", readProgress);
            json.put("readType", readType);
            json.put("readTypeCode", readTypeCode);
            json.put("sizeOfTextBefore", sizeOfTextBefore);
            json.put("sizeText", sizeText);
            json.put("sourceId", sourceId);
            json.put("sourceType", sourceType);
            json.put("sourceUrl", sourceUrl);
            json.put("statExtra", statExtra);
            // status is a string and is left out when null.
            json.put("status", status);
            json.put("statusText", statusText);
            json.put("text", text);
            json.put("textBefore", textBefore);
            json.put("title", title);
            json.put("token", token);
            putProgress(json, "totalProgress", totalProgress);
            json.put("type", type);
            json.put("webSiteUrl", webSiteUrl);
            json.put("websiteUrl", websiteUrl);
        } catch (JSONException e) {
            // Prints the trace to standard error; the caller is not told.
            e.printStackTrace();
        }
        return json;
    }

    /** Puts a progress value, leaving the key out when it is not a finite number. */
    private static void putProgress(JSONObject json, String key, float value) throws JSONException {
        // For example, NaN leaves the key out, so fromJson keeps that field's default of 0.
        if (!Float.isNaN(value) && !Float.isInfinite(value)) {
            // The float widens to double here, so put takes its double overload.
            json.put(key, value);
        }
    }

    /** The book written by toJson, or null for empty or malformed text. */
    public static BookInfo fromJson(String text) {
        // Null and empty text give null without any parse.
        if (text == null || text.length() == 0) {
            return null;
        }
        JSONObject json;
        try {
            // Text that is not one JSON object, for example a JSON array or plain words, fails
            // here.
            json = new JSONObject(text);
        } catch (JSONException e) {
            // A parse failure shows only as null, with no detail.
            return null;
        }
        // Starts from the no-argument defaults, which the opt calls below use as fallbacks for
        // missing or unconvertible values.
        BookInfo info = new BookInfo();
        // has comes first, so a missing key gives null rather than the empty string optString
        // returns; a present non-string value, e.g. the number 5, is read as "5".
        info.author = json.has("author") ? json.optString("author") : null;
        info.autoBuy = json.has("autoBuy") ? json.optString("autoBuy") : null;
        info.bookId = json.has("bookId") ? json.optString("bookId") : null;
        info.bookIdString = json.has("bookIdString") ? json.optString("bookIdString") : null;
        info.bookKey = json.has("bookKey") ? json.optString("bookKey") : null;
        info.bookName = json.has("bookName") ? json.optString("bookName") : null;
        // optInt accepts a number or a numeric string, e.g. "3" gives 3, and otherwise falls back
        // to the field's current value.
        info.bookType = json.optInt("bookType", info.bookType);
        info.bookUrl = json.has("bookUrl") ? json.optString("bookUrl") : null;
        info.cacheKey = json.has("cacheKey") ? json.optString("cacheKey") : null;
        info.callback = json.has("callback") ? json.optString("callback") : null;
        info.category = json.has("category") ? json.optString("category") : null;
        info.chapterId = json.has("chapterId") ? json.optString("chapterId") : null;
        // A missing chapterIndex keeps -1, the same value toJson writes for an unset index.
        info.chapterIndex = json.optInt("chapterIndex", info.chapterIndex);
        // Read from chapterIndex2, the key toJson uses for chapterCid.
        info.chapterCid = json.has("chapterIndex2") ? json.optString("chapterIndex2") : null;
        info.chapterIndexText = json.has("chapterIndexText") ? json.optString("chapterIndexText") : null;
        info.chapterKey = json.has("chapterKey") ? json.optString("chapterKey") : null;
        info.chapterName = json.has("chapterName") ? json.optString("chapterName") : null;
        info.chapterOffset = json.has("chapterOffset") ? json.optString("chapterOffset") : null;
        info.chapterOrder = json.optInt("chapterOrder", info.chapterOrder);
        // optDouble and then a cast back to float; a key that putProgress left out keeps 0, and a
        // value like 0.5 comes back as 0.5.
        info.chapterProgress = (float) json.optDouble("chapterProgress", info.chapterProgress);
        info.chapterSource = json.has("chapterSource") ? json.optString("chapterSource") : null;
        info.chapterStatus = json.optInt("chapterStatus", info.chapterStatus);
        info.chapterTitle = json.has("chapterTitle") ? json.optString("chapterTitle") : null;
        info.chapterUrl = json.has("chapterUrl") ? json.optString("chapterUrl") : null;
        info.cid = json.has("cid") ? json.optString("cid") : null;
        info.coverUrl = json.has("coverUrl") ? json.optString("coverUrl") : null;
        info.currentChapter = json.has("currentChapter") ? json.optString("currentChapter") : null;
        info.currentChapterTitle = json.has("currentChapterTitle") ? json.optString("currentChapterTitle") : null;
        info.currentCid = json.has("currentCid") ? json.optString("currentCid") : null;
        info.currentFileId = json.has("currentFileId") ? json.optString("currentFileId") : null;
        info.detailJson = json.has("detailJson") ? json.optString("detailJson") : null;
        info.extraInfo = json.has("extraInfo") ? json.optString("extraInfo") : null;
        info.extraJson = json.has("extraJson") ? json.optString("extraJson") : null;
        info.filename = json.has("filename") ? json.optString("filename") : null;
        info.free = json.has("free") ? json.optString("free") : null;
        info.gid = json.has("gid") ? json.optString("gid") : null;
        // optBoolean also takes the strings "true" and "false"; anything else keeps false.
        info.gotoLast = json.optBoolean("gotoLast", info.gotoLast);
        info.groupId = json.has("groupId") ? json.optString("groupId") : null;
        info.hasMore = json.optBoolean("hasMore", info.hasMore);
        info.hijack = json.optBoolean("hijack", info.hijack);
        info.hijacked = json.optBoolean("hijacked", info.hijacked);
        info.id = json.has("id") ? json.optString("id") : null;
        info.inShelf = json.optBoolean("inShelf", info.inShelf);
        info.isAdBook = json.optBoolean("isAdBook", info.isAdBook);
        info.isHijacked = json.optBoolean("isHijacked", info.isHijacked);
        // isLocal and localOnly come back as stored, so isOnlineMode gives the same answer after a
        // round trip.
        info.isLocal = json.optBoolean("isLocal", info.isLocal);
        info.isPirated = json.optBoolean("isPirated", info.isPirated);
        info.jsParam = json.has("jsParam") ? json.optString("jsParam") : null;
        info.jsParams = json.has("jsParams") ? json.optString("jsParams") : null;
        // info.json is the field; the local json is the parsed object.
        info.json = json.has("json") ? json.optString("json") : null;
        info.lastCid = json.has("lastCid") ? json.optString("lastCid") : null;
        info.lastReadChapter = json.has("lastReadChapter") ? json.optString("lastReadChapter") : null;
        info.lastReadSource = json.has("lastReadSource") ? json.optString("lastReadSource") : null;
        info.loadMode = json.optInt("loadMode", info.loadMode);
        info.localOnly = json.optBoolean("localOnly", info.localOnly);
        info.logo = json.has("logo") ? json.optString("logo") : null;
        info.menuId = json.has("menuId") ? json.optString("menuId") : null;
        info.name = json.has("name") ? json.optString("name") : null;
        info.nextUrl = json.has("nextUrl") ? json.optString("nextUrl") : null;
        info.noBackground = json.optBoolean("noBackground", info.noBackground);
        info.novelId = json.has("novelId") ? json.optString("novelId") : null;
        info.novelName = json.has("novelName") ? json.optString("novelName") : null;
        info.novelSrc = json.has("novelSrc") ? json.optString("novelSrc") : null;
        // The old index fields default to -1 here as well, through the initial values of info.
        info.oldChapterIndex = json.optInt("oldChapterIndex", info.oldChapterIndex);
        info.oldOffset = json.has("oldOffset") ? json.optString("oldOffset") : null;
        // oldReadChapter is read as an int, matching toJson, which writes the int field.
        info.oldReadChapter = json.optInt("oldReadChapter", info.oldReadChapter);
        info.oldReadIndex = json.optInt("oldReadIndex", info.oldReadIndex);
        info.oldReadOffset = json.has("oldReadOffset") ? json.optString("oldReadOffset") : null;
        info.oldReadPosition = json.has("oldReadPosition") ? json.optString("oldReadPosition") : null;
        info.onlineMode = json.optBoolean("onlineMode", info.onlineMode);
        info.path = json.has("path") ? json.optString("path") : null;
        info.payType = json.has("payType") ? json.optString("payType") : null;
        info.payload = json.has("payload") ? json.optString("payload") : null;
        info.pirated = json.optBoolean("pirated", info.pirated);
        info.position = json.has("position") ? json.optString("position") : null;
        info.progress = (float) json.optDouble("progress", info.progress);
        info.progressKey = json.has("progressKey") ? json.optString("progressKey") : null;
        info.progressText = json.has("progressText") ? json.optString("progressText") : null;
        info.query = json.has("query") ? json.optString("query") : null;
        info.readMode = json.optInt("readMode", info.readMode);
        // readPosition keeps -1 when the key is missing.
        info.readPosition = json.optInt("readPosition", info.readPosition);
        info.readPositionText = json.has("readPositionText") ? json.optString("readPositionText") : null;
        info.readProgress = (float) json.optDouble("readProgress", info.readProgress);
        info.readType = json.optInt("readType", info.readType);
        info.readTypeCode = json.optInt("readTypeCode", info.readTypeCode);
        info.sizeOfTextBefore = json.optInt("sizeOfTextBefore", info.sizeOfTextBefore);
        info.sizeText = json.has("sizeText") ? json.optString("sizeText") : null;
        info.sourceId = json.has("sourceId") ? json.optString("sourceId") : null;
        info.sourceType = json.optInt("sourceType", info.sourceType);
        info.sourceUrl = json.has("sourceUrl") ? json.optString("sourceUrl") : null;
        info.statExtra = json.has("statExtra") ? json.optString("statExtra") : null;
        // status is read as text, while chapterStatus above is read as an int.
        info.status = json.has("status") ? json.optString("status") : null;
        info.statusText = json.has("statusText") ? json.optString("statusText") : null;
        info.text = json.has("text") ? json.optString("text") : null;
        info.textBefore = json.has("textBefore") ? json.optString("textBefore") : null;
        info.title = json.has("title") ? json.optString("title") : null;
        info.token = json.has("token") ? json.optString("token") : null;
        // totalProgress follows the same rule for non-finite values as the other progress fields.
        info.totalProgress = (float) json.optDouble("totalProgress", info.totalProgress);
        // A type stored as text, e.g. "2", still comes back as 2.
        info.type = json.optInt("type", info.type);
        info.webSiteUrl = json.has("webSiteUrl") ? json.optString("webSiteUrl") : null;
        info.websiteUrl = json.has("websiteUrl") ? json.optString("websiteUrl") : null;
        // Fields not named in the JSON keep the no-argument defaults; no key is required, so {}
        // gives a book with all strings null.
        return info;
    }

    public static BookInfo parse(String text) {
        // Same as fromJson: null for null, empty or malformed text.
        return fromJson(text);
    }

    @Override
    public String toString() {
        // The full JSON form, with null strings and non-finite progress values left out.
        return toJson().toString();
    }
}
