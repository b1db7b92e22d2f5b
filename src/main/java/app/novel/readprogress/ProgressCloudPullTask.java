/*
 * Pulls a book's saved reading position from the server and turns the reply into a ReadProgress.
 * buildParams packs the book id, plus a trace value when NovelUtility.buildCacheKey returns one,
 * into a JSON string sent as the single "data" parameter. parseResponse reads the reply's "novel"
 * object and hands it to parseProgress. execute stamps lastRunTime before delegating to the base
 * request, and parseResponse measures its time window from that stamp, so a run must go through
 * execute for the window to mean anything.
 */
package app.novel.readprogress;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.reader.manager.BookInfo;
import app.novel.reader.NovelUtility;
import novel.util.AdRequest;
import novel.util.KeyValue;
import novel.util.Request;
import novel.util.RequestContext;
import novel.util.RequestType;
import novel.util.ResponseData;

public class ProgressCloudPullTask extends AdRequest<ReadProgress> implements Request {
    public BookInfo book;
    /**
     * Wall-clock milliseconds set by execute and compared against the current time in
     * parseResponse.
     */
    public long lastRunTime;

    public ProgressCloudPullTask(BookInfo book) {
        super("progresscloudpull", RequestType.DEFAULT);
        this.book = book;
    }

    @Override
    public List<KeyValue<?>> buildParams() {
        // Stays empty when book is null or building the JSON throws, so the "data" parameter is
        // added in every case, possibly as an empty string.
        String jsonStr = "";
        List<KeyValue<?>> params = new ArrayList<>();
        if (this.book != null) {
            try {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("gid", book.bookId);
                // buildCacheKey is called once for the check and again for the value, and
                // trace_log is added only when it is non-empty.
                if (!TextUtils.isEmpty(NovelUtility.buildCacheKey())) {
                    jsonObj.put("trace_log", NovelUtility.buildCacheKey());
                }
                jsonStr = jsonObj.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        params.add(new KeyValue<>("data", jsonStr));
        return params;
    }

    public final ReadProgress parseProgress(JSONObject novelObj) {
        if (novelObj == null) {
            return null;
        }
        // A reply without this object gives null rather than a partly filled progress.
        JSONObject novelItem = novelObj.optJSONObject("progresscloudpull");
        if (novelItem == null) {
            return null;
        }
        ReadProgress p = new ReadProgress();
        // The opt getters fill absent keys with defaults: "" for the strings, NaN for
        // chapterProgress (cast to float), and 0 for the time and the index.
        p.setGid(novelItem.optString("gid"));
        p.setProgress((float) novelItem.optDouble("chapterProgress"));
        p.chapterName = novelItem.optString("lastReadChapterName");
        p.setLastReadTime(novelItem.optLong("lastReadTime"));
        p.chapterId = novelItem.optString("lastReadChapterId");
        p.setChapterIndex(novelItem.optInt("lastReadChapterIndex"));
        return p;
    }

    @Override
    public Object parseResponse(RequestContext context, ResponseData response) {
        ReadProgress dataToRender = null;
        // responses arriving more than 5 seconds after the request was started are ignored
        if (context != null && context.json != null &&
                System.currentTimeMillis() - this.lastRunTime <= 5000) {
            try {
                // Any exception while parsing is printed and the method returns null.
                dataToRender = parseProgress(context.json.optJSONObject("novel"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dataToRender;
    }

    @Override
    public Request asRequest() {
        return this;
    }

    /**
     * The timestamp must be set before super.execute() so that handleResponse measures its
     * 5-second window from the start of this run.
     */
    @Override
    public boolean execute() {
        this.lastRunTime = System.currentTimeMillis();
        return super.execute();
    }
}
