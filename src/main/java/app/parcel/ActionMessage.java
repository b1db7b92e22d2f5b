package app.parcel;

import android.os.Parcel;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.reader.BookOperation;

/**
 * Action message that can be read from a {@link Parcel} and serialized to JSON.
 */
public class ActionMessage implements BookOperation {

    /** Action identifier */
    public String action;

    /** Type identifier */
    public String type;

    /** Source identifier */
    public String src;

    /** Extra value appended to {@link #src} when present */
    public String extra;

    static {
        // The created instance is discarded at once, so this only runs the constructor.
        new ParcelCreator();
    }

    /**
     * Reads the fields in the order action, type, src, extra.
     */
    public ActionMessage(Parcel in) {
        // Must stay in this order; any writer has to put the four strings in the same order.
        action = in.readString();
        type = in.readString();
        src = in.readString();
        extra = in.readString();
    }

    /**
     * @param action  the action identifier
     * @param type    the type identifier
     * @param src     the source identifier
     */
    public ActionMessage(String action, String type, String src) {
        // Extra is left null, so toJson writes src without a suffix.
        this.action = action;
        this.type = type;
        this.src = src;
    }

    @Override
    public String toString() {
        // Returns an empty string both when action is null and when serialization fails.
        JSONObject json = null;
        try {
            json = toJson();
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        return json != null ? json.toString() : "";
    }

    /**
     * Serialize this message to a {@link JSONObject}.
     *
     * <p>Empty {@code type} and {@code src} are left out. The {@code src}
     * field is written as {@code src + "_" + extra} when {@code extra} is
     * non-empty.
     *
     * @return the JSON representation, or {@code null} if {@link #action} is {@code null}
     * @throws JSONException on malformed JSON
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // A null action yields no JSON at all, even if other fields are set.
        if (action != null) {
            json.put("action", action);

            if (!TextUtils.isEmpty(type)) {
                json.put("type", type);
            }

            if (!TextUtils.isEmpty(src)) {
                String srcField = src;
                // For src "home" and extra "top" the field becomes "home_top"; extra is ignored
                // when src is empty.
                if (!TextUtils.isEmpty(extra)) {
                    srcField = src + "_" + extra;
                }
                json.put("src", srcField);
            }

            return json;
        }
        return null;
    }
}
