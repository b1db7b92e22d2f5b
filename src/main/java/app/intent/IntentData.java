/*
 * Pairs an Intent with JSON parsed from a raw string. A null or empty string, or one that fails to
 * parse, leaves json null, and the parse error is only printed.
 */
package app.intent;

import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class IntentData {
    public JSONObject json;
    public Intent intent;

    public IntentData(String rawData, Intent intent) {
        if (!TextUtils.isEmpty(rawData)) {
            try {
                json = new JSONObject(rawData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.intent = intent;
    }
}
