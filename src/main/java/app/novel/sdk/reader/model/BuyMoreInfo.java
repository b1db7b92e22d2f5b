package app.novel.sdk.reader.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A book's time-limited "buy more" sale shown in the pay preview (its buy info's book_sale_act):
 * the label, the end of the offer (epoch seconds), how the offer is bought (1 = the book info is
 * fetched again, else the half-screen buy dialog) and what the sale guide shows.
 */
public class BuyMoreInfo {
    public String text;
    public long endTime;
    public int buyType;
    public String extra;

    /** Empty or malformed JSON leaves the fields empty (no offer end: the offer reads as expired). */
    public BuyMoreInfo(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            text = object.optString("text");
            endTime = object.optLong("end_time");
            buyType = object.optInt("buy_type");
            extra = object.optString("extra");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
