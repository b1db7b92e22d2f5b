/*
 * Asks the "changesrc" endpoint for the alternative chapter sources of a book, given its gid,
 * title and ctsrc. buildParams sends those three values as JSON in the "data" parameter.
 * parseResponse reads only the first response item. It stores its complexlink on the task and
 * turns the entries of its sourceslist into ChapterSourceInfo objects.
 */
package app.novel.task;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.data.bean.ChapterSourceInfo;
import novel.util.AdRequest;
import novel.util.KeyValue;
import novel.util.Request;
import novel.util.RequestContext;
import novel.util.RequestType;
import novel.util.ResponseData;

public class SourceListTask extends AdRequest<List<ChapterSourceInfo>> implements Request {

    public final long gid;
    /**
     * Set as a side effect of parseResponse from the first item's "complexlink", so it is only
     * filled in after a response has been parsed.
     */
    public String complexLink;
    public final String title, ctsrc;

    public SourceListTask(long gid, String title, String ctsrc) {
        super("changesrc", RequestType.CHANGE_SRC);
        this.gid = gid;
        this.title = title;
        this.ctsrc = ctsrc;
    }

    @Override
    public Request<List<ChapterSourceInfo>> asRequest() {
        return this;
    }

    @Override
    public List<KeyValue<?>> buildParams() {
        List<KeyValue<?>> params = new ArrayList<KeyValue<?>>(1);

        JSONObject json = new JSONObject();
        try {
            json.put("gid", gid);
            json.put("title", title);
            json.put("ctsrc", ctsrc);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (DEBUG)
            Log.d("NovelSourceListTask", "post data: " + json);

        // If a put failed above, the body sent holds only the fields added before the failure.
        String data = json.toString();
        params.add(new KeyValue<String>("data", data));

        return params;
    }

    @Override
    public Object parseResponse(RequestContext context, ResponseData data) {
        if (context == null || data == null)
            return null;

        // A null or empty items list returns null.
        List<JSONObject> sourceObjs = data.items;
        if (sourceObjs == null || sourceObjs.isEmpty())
            return null;
        // Only the first item is read, and any further items are ignored.
        JSONObject source = sourceObjs.get(0);
        complexLink = source.optString("complexlink");
        JSONArray sourceArray = source.optJSONArray("sourceslist");
        List<JSONObject> list = null;
        if (sourceArray != null) {
            list = new ArrayList<JSONObject>();
            int length = sourceArray.length();
            for (int i = 0; i < length; i++) {
                // optJSONObject gives null for entries that are not objects, so those entries are
                // dropped.
                JSONObject entry = sourceArray.optJSONObject(i);
                if (null != entry)
                    list.add(entry);
            }
        }

        // A missing sourceslist gives null, while a present but empty one gives an empty list.
        if (list != null) {
            List<ChapterSourceInfo> models = new ArrayList<ChapterSourceInfo>();
            for (JSONObject object : list) {
                ChapterSourceInfo model = null;
                if (null != object) {
                    try {
                        // gid, title and ctsrc are required. If any of them is missing, getLong or
                        // getString throws, the exception is printed, and that entry is left out.
                        model = new ChapterSourceInfo(object.getLong("gid"), object.getString("title"),
                                object.getString("ctsrc"));
                        // bookname is optional and falls back to null.
                        model.setIgnoredToken(object.optString("bookname", null));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (null != model) {
                    if (DEBUG)
                        Log.d("NovelSourceListTask", model.toString());

                    models.add(model);
                }
            }

            return models;
        }

        return null;
    }
}
