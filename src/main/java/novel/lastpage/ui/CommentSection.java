/*
 * Parses the last page's comment block from JSON: a name, a type that defaults to "0", the total
 * and follow counts, two command URLs, and the "list" array of comments. parse reports success
 * through both its return value and the inherited parsed flag.
 */
package novel.lastpage.ui;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentSection extends ParsedData {
    public List<CommentData> comments = new ArrayList<>();
    public String name;
    public String type;
    public String totalNum;
    public String followNum;
    public String listCommand;
    public String infoCommand;

    public boolean parse(JSONObject json) {
        if (json == null) {
            this.parsed = false;
            return false;
        }
        try {
            this.name = json.optString("name");
            this.type = json.optString("type", "0");
            this.totalNum = json.optString("totalnum");
            this.followNum = json.optString("follownum");
            this.listCommand = json.optString("listcommand");
            this.infoCommand = json.optString("infocommand");
            // Non-numeric counts become "0" while empty ones stay empty: "120" is kept, "1.2k"
            // becomes "0", and "" stays "".
            if (!(TextUtils.isEmpty(this.totalNum) || TextUtils.isDigitsOnly(this.totalNum))) {
                this.totalNum = "0";
            }
            if (!(TextUtils.isEmpty(this.followNum) || TextUtils.isDigitsOnly(this.followNum))) {
                this.followNum = "0";
            }
            // getJSONArray throws when "list" is missing or is not an array; the catch then marks
            // the whole section as not parsed.
            JSONArray comments = json.getJSONArray("list");
            for (int i = 0; i < comments.length(); i++) {
                JSONObject comment = comments.getJSONObject(i);
                CommentData commentData = new CommentData();
                // Only comments whose own parse succeeds are kept. Each takes the section type and
                // is inserted at the front, so JSON [a,b,c] is stored as [c,b,a].
                if (commentData.parse(comment)) {
                    commentData.type = this.type;
                    this.comments.add(0, commentData);
                }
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
