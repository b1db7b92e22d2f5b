package app.novel.task;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ad.data.bean.DownloadBatch;
import novel.util.AdRequest;
import novel.util.KeyValue;
import novel.util.Request;
import novel.util.RequestContext;
import novel.util.RequestType;
import novel.util.ResponseData;

/**
 * Request for a book's catalog (type "chapter"). The "data" JSON names the book, its content
 * source and how the server should update the catalog the reader already has; the reply's first
 * item becomes a DownloadBatch.
 */
public class ChapterTask extends AdRequest<DownloadBatch> implements Request<DownloadBatch> {

    public final long gid;
    public final String ctsrc;

    /** Source action of the request, sent as "fromaction" when set. */
    public String fromAction;
    /** How the catalog is updated ("updatetype"), sent when set. */
    public String updateTimeType;
    /** The time or chapter id the update starts from ("updatetime"), sent when set. */
    public String updateTime;

    public ChapterTask(long gid, String ctsrc) {
        super("chapter", RequestType.DEFAULT);
        this.gid = gid;
        this.ctsrc = ctsrc;
    }

    @Override
    public List<KeyValue<?>> buildParams() {
        List<KeyValue<?>> params = new ArrayList<KeyValue<?>>(1);
        JSONObject data = new JSONObject();
        try {
            data.put("gid", gid);
            if (ctsrc != null) {
                data.put("ctsrc", ctsrc);
            }
            if (fromAction != null) {
                data.put("fromaction", fromAction);
            }
            if (updateTimeType != null) {
                data.put("updatetype", updateTimeType);
            }
            if (updateTime != null) {
                data.put("updatetime", updateTime);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.add(new KeyValue<String>("data", data.toString()));
        return params;
    }

    @Override
    public Object parseResponse(RequestContext context, ResponseData response) {
        if (response == null || response.items == null || response.items.isEmpty()) {
            return null;
        }
        return DownloadBatch.fromJson(response.items.get(0));
    }

    @Override
    public Request<DownloadBatch> asRequest() {
        return this;
    }
}
