/*
 * Builds a purchase-detail or price-check request for a set of chapters and parses its reply into
 * a DownloadBuyInfo. buildParams and parseResponse each look up the book's cached status through
 * DownloadDataManager.getBookStatus, keyed by the decimal text of bookId. Status 1 selects
 * whole-book mode: the request sends type "all" and parsing reads all_detail as is. Any other
 * status, or none, selects per-chapter mode: the request sends type "chapter" and parsing unwraps
 * the detail object inside chapter_detail. chapterCount decides whether a detail query or a plain
 * price check is sent.
 */
package app.novel.task;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ad.data.bean.DownloadBuyInfo;
import app.shelf.model.CachedResponse;
import novel.download.data.DownloadDataManager;
import novel.util.AdRequest;
import novel.util.Request;
import novel.util.RequestContext;
import novel.util.RequestType;
import novel.util.ResponseData;
import novel.util.KeyValue;
import app.util.text.builder.TextBuilder;

public class BuyDetailTask extends AdRequest<DownloadBuyInfo> implements Request {
    public long bookId;
    public String chapterIds;
    public String source;
    public int autoBuy;
    public int chapterCount;

    @Override
    public Object parseResponse(RequestContext requestContext, ResponseData response) {
        if (requestContext == null)
            return null;
        JSONObject json = requestContext.json;
        if (json == null)
            return null;

        JSONObject novel = json.optJSONObject("novel");
        if (novel == null)
            return null;

        JSONObject buy = novel.optJSONObject("buy");
        if (buy == null)
            return null;
        JSONObject data = buy.optJSONObject("data");
        if (data == null)
            return null;

        final String id = String.valueOf(bookId);
        try {
            final DownloadBuyInfo result = new DownloadBuyInfo();
            final CachedResponse bookStatus = DownloadDataManager.getBookStatus(id);
            // The status is read again here rather than carried over from buildParams, and a null
            // status counts as per-chapter mode.
            final boolean autoBuy = bookStatus != null && bookStatus.status == 1;
            final String detail = data.optString(autoBuy ? "all_detail" : "chapter_detail");
            if (autoBuy) {
                // In whole-book mode the all_detail string goes to ChapterDetail unchanged, even
                // when it is empty because the key is missing.
                result.chapterDetail = new DownloadBuyInfo.ChapterDetail(detail);
            } else {
                DownloadBuyInfo.ChapterDetail d = null;
                if (!TextUtils.isEmpty(detail)) {
                    try {
                        JSONObject object = new JSONObject(detail);
                        // Per-chapter mode expects chapter_detail to be JSON text whose detail
                        // member is an object. Only that inner object is passed on, serialised
                        // again.
                        JSONObject i = object.optJSONObject("detail");
                        if (i != null) {
                            d = new DownloadBuyInfo.ChapterDetail(i.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                result.chapterDetail = d;
            }
            // Missing counts read as 0 and missing texts as an empty string.
            result.reminChapterCount = data.optInt("remain_chapter_count");
            result.maxPayChapterCount = data.optInt("max_pay_chapter_count");
            result.chargeBeans = data.optInt("charge_beans");
            result.beanBalance = data.optInt("bean_balance");
            result.needPayText = data.optString("need_pay_text");
            result.cashBackText = data.optString("cashback_icon_doc");
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public List<KeyValue<?>> buildParams() {
        List<KeyValue<?>> list = new ArrayList<KeyValue<?>>(1);
        final JSONObject json = new JSONObject();
        try {
            json.put("gid", bookId);
            json.put("cids", chapterIds);
            json.put("autobuy", autoBuy);
            // buy_type is fixed at 1 in both variants of the request.
            json.put("buy_type", 1);
            json.put("source", source);
            json.put("fromaction", "novel");
            String type;
            // A positive chapterCount sends chapter_info and isajax, with type taken from the
            // cached status and format json. For example, 5 on a book with status 1 sends type
            // all. Zero or less sends type checkprice with format android_json.
            if (chapterCount > 0) {
                json.put("chapter_info", chapterCount);
                json.put("isajax", 1);
                final CachedResponse response = DownloadDataManager.getBookStatus(String.valueOf(bookId));
                final boolean autoBuy = response != null && response.status == 1;
                type = autoBuy ? "all" : "chapter";
                json.put("type", type);
                // The type variable is reused: once the type is stored, it is overwritten with the
                // format value written after the branch.
                type = "json";
            } else {
                type = "checkprice";
                json.put("type", type);
                type = "android_json";
            }
            json.put("format", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = json.toString();
        list.add(new KeyValue<String>("data", data));
        return list;
    }

    public BuyDetailTask(long bookId, String chapterIds, String source, int autoBuy, int chapterCount) {
        super("buy", RequestType.BUY_DETAIL);
        this.bookId = bookId;
        this.chapterIds = chapterIds;
        this.source = source;
        this.autoBuy = autoBuy;
        this.chapterCount = chapterCount;
        // This must follow the super call, which sets the url being extended.
        url = TextBuilder.join(new StringBuilder(), url, "&tojsondata=1");
    }

    @Override
    public Request<DownloadBuyInfo> asRequest() {
        return this;
    }
}
