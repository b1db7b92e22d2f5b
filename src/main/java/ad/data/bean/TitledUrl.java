/*
 * Pairs a title with a URL. toString renders them as a JSON object, in which org.json drops the
 * key of a null field, and yields an empty string if building fails.
 */
package ad.data.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网址信息抽象
 */
public class TitledUrl {
    public String title;
    public String url;


    @Override
    public String toString() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("title", title);
            jsonObject.put("url", url);
            return jsonObject.toString();
        } catch (JSONException e) {
            return "";
        }
    }

}
