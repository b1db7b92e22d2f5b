package novel.util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The part of a novel API reply that belongs to the request's type: reply.novel.&lt;type&gt;,
 * as a list (an object is a list of one).
 */
public class ResponseData {
    public List<JSONObject> items = new ArrayList<JSONObject>();
    public int code;
    public ResponseSource source = ResponseSource.NETWORK;
}
