package novel.lastpage.ui;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One book recommended on the last page: its name, cover, description, the three info parts the
 * card joins with " | ", and the page it opens.
 */
public class RecommendItemData extends ParsedData {
    public String name;
    public String coverUrl;
    public String description;
    public String primaryInfo;
    public String secondaryInfo;
    public String extraInfo;
    public String url;

    /**
     * "name" is required; a missing one fails the parse. The rest fall back to empty strings.
     */
    public boolean parse(JSONObject item) {
        if (item == null) {
            parsed = false;
            return false;
        }
        try {
            name = item.getString("name");
            coverUrl = item.optString("cover_url");
            description = item.optString("description");
            primaryInfo = item.optString("primary_info");
            secondaryInfo = item.optString("secondary_info");
            extraInfo = item.optString("extra_info");
            url = item.optString("url");
        } catch (JSONException e) {
            parsed = false;
            return false;
        }
        parsed = true;
        return true;
    }
}
