/*
 * Requests up to four recommended books for a gid and page and maps the reply into RecommendBook
 * entries. The body is fixed JSON with count 4 and from "tts-console", sent as one "data"
 * parameter. Parsing reads the novel.recommend object from context.json rather than the response
 * items, and copies its frequency and per-display count into every book.
 */
package app.novel.request;

import android.text.TextUtils;

import java.util.ArrayList;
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
import app.novel.detail.model.RecommendBook;

/**
 * 推荐列表的请求 （普通请求）
 * Recommended List Request
 */
public class RecommendRequest extends AdRequest<List<RecommendBook>> implements Request {
    public String requestBody;

    public RecommendRequest(String gid, int page) {
        super("recommend", RequestType.RECOMMEND);
        String request = null;
        try {
            JSONObject param = new JSONObject();
            param.put("count", 4);
            param.put("gid", gid);
            param.put("page", page);
            param.put("from", "tts-console");
            request = param.toString();
        } catch (Exception e) {
            // A failed build sends an empty body rather than null.
            request = "";
            NovelLog.logException(e);
        }
        requestBody = request;
    }

    @Override
    public Object parseResponse(RequestContext context, ResponseData responseData) {
        // Parsing reads the whole context.json, not responseData.items.
        if (context == null || responseData == null || context.json == null) {
            return null;
        }
        List<RecommendBook> recommendBooks = new ArrayList<>();
        try {
            JSONObject novelObj = context.json.optJSONObject("novel");
            // A missing novel or recommend object gives an empty list, not null. Only a missing
            // context, response or json gives null.
            if (novelObj == null) {
                return recommendBooks;
            }
            JSONObject recommendObj = novelObj.optJSONObject("recommend");
            if (recommendObj == null) {
                return recommendBooks;
            }
            // 推荐的章节频率，默认 3
            int frequencyChapter = recommendObj.optInt("frequencyChapter", 3);
            // 一次推荐显示的条目数，默认 1
            int eachshowNum = recommendObj.optInt("eachShowNum", 1);

            // Every book gets the same fraq and itemCount from the enclosing object. For example,
            // {"frequencyChapter":5} with no eachShowNum gives fraq 5 and itemCount 1.
            JSONArray dataArray = recommendObj.optJSONArray("data");
            if (dataArray.length() > 0) {
                int arraySize = dataArray.length();
                for (int index = 0; index < arraySize; index++) {
                    // getJSONObject throws for a non-object entry, which ends parsing through the
                    // outer catch and returns the books added so far.
                    JSONObject dataObj = dataArray.getJSONObject(index);
                    if (dataObj == null) {
                        continue;
                    }
                    RecommendBook book = new RecommendBook();
                    book.fraq = frequencyChapter;
                    book.itemCount = eachshowNum;
                    dataObj.optString("gid", "");
                    // The book id comes from book_id, and missing text fields become empty
                    // strings.
                    book.gid = dataObj.optString("book_id", "");
                    book.title = dataObj.optString("title", "");
                    book.author = dataObj.optString("author", "");
                    String status = dataObj.optString("status", "");
                    book.coverUrl = dataObj.optString("coverImage", "");
                    book.summary = dataObj.optString("recommendwords", "");
                    String save_content = dataObj.optString("save_content", "");
                    String category = dataObj.optString("category", "");
                    List<String> list = new ArrayList<>();
                    if (!TextUtils.isEmpty(category)) {
                        try {
                            // category holds a JSON array encoded as a string. For example,
                            // "[\"a\",\"\",\"b\"]" gives tags [a, b], because empty tags are
                            // skipped. A malformed string is logged and leaves the tag list empty.
                            JSONArray tags = new JSONArray(category);
                            if (tags.length() > 0) {
                                int len = tags.length();
                                for (int i = 0; i < len; i++) {
                                    String tag = tags.optString(i);
                                    if (!TextUtils.isEmpty(tag)) {
                                        list.add(tag);
                                    }
                                }
                            }
                        } catch (Exception ee) {
                            NovelLog.logException(ee);
                        }
                    }
                    // Every book gets a non-null tags list, which is empty when category is
                    // absent.
                    book.tags = list;
                    recommendBooks.add(book);
                }
            }
            return recommendBooks;
        } catch (Exception e) {
            // Any other exception is logged and the partial list is returned, so once parsing
            // starts callers never get null.
            NovelLog.logException(e);
            return recommendBooks;
        }
    }

    @Override
    public List<KeyValue<?>> buildParams() {
        List<KeyValue<?>> values = new ArrayList<>(1);
        values.add(new KeyValue<String>("data", requestBody));
        return values;
    }

    @Override
    public Request<List<RecommendBook>> asRequest() {
        return this;
    }
}
