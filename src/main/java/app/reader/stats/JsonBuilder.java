/*
 * Fluent helper that collects key/value pairs into one JSONObject and hands that object out.
 */
package app.reader.stats;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBuilder {
    public final JSONObject json = new JSONObject();

    public static JsonBuilder create() {
        return new JsonBuilder();
    }

    /**
     * Null or empty keys are skipped. A JSONException from put, such as for a NaN double, is
     * printed and the pair dropped. It returns this in every case so calls can chain.
     */
    public JsonBuilder put(String key, Object value) {
        if (!TextUtils.isEmpty(key)) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    /**
     * Returns the live object, not a copy, so later put calls still change it.
     */
    public JSONObject toJson() {
        return json;
    }
}
