package novel.util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One exchange with the novel API: the whole JSON reply and its timing.
 */
public class RequestContext {
    /** The parts of the content key a reply may carry (head, middle, tail); null until one does. */
    public static String bookKeyHead;
    public static String bookKeyMid;
    public static String bookKeyTail;
    /** The whole reply, or null when it was not JSON. */
    public JSONObject json;
    /** The reply's "errno"; 0 means success. */
    public int resultCode;
    /** Send and receive times, in ms. */
    public long requestTime;
    public long responseTime;
    /** The page of a paged reply this exchange fetched; 0 for the first page and for an unpaged reply. */
    public int pageIndex;

    /**
     * Another part of the same reply: json.module.action as items (one object, or each object of
     * an array), with this reply's result code; empty when the part is missing.
     */
    public ResponseData get(String module, String action) {
        ResponseData data = new ResponseData();
        data.code = resultCode;
        JSONObject part = json == null || module == null ? null : json.optJSONObject(module);
        Object value = part == null || action == null ? null : part.opt(action);
        if (value instanceof JSONObject) {
            data.items.add((JSONObject) value);
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    data.items.add(item);
                }
            }
        }
        return data;
    }
}
