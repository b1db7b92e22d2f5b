/*
 * Parses a comment tip from JSON into status, title, optional subtitle and count strings, and
 * records success in the inherited parsed flag.
 */
package novel.lastpage.ui;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentTip extends ParsedData {
    public String status;
    public String subtitle;
    public String title;
    public String count;

    public String getStatus() {
        return this.status;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public boolean parse(JSONObject json) {
        if (json == null) {
            this.parsed = false;
            return false;
        }
        try {
            // getString throws when "statue", "title" or "num" is missing, which fails the whole
            // parse; only "sub" is optional.
            this.status = json.getString("statue");
            this.title = json.getString("title");
            this.subtitle = json.optString("sub");
            this.count = json.getString("num");
            // A non-numeric count such as "12+" becomes "0", while an empty one stays empty.
            if (!(TextUtils.isEmpty(this.count) || TextUtils.isDigitsOnly(this.count))) {
                this.count = "0";
            }
            this.parsed = true;
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            this.parsed = false;
            return false;
        }
    }
}
