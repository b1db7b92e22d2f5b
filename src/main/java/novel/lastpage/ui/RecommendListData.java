/*
 * Parses a recommendation list. The name and list keys are required, and each list element becomes
 * a RecommendItemData that is kept only if its own parse succeeds. RecommendView reads name and
 * items.
 */
package novel.lastpage.ui;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendListData extends ParsedData {
    public String name;
    public List<RecommendItemData> items = new ArrayList<RecommendItemData>();

    public boolean parse(JSONObject item) {
        if (item == null) {
            parsed = false;
            return false;
        }

        if (items == null) {
            items = new ArrayList<RecommendItemData>();
        }
        // Items are appended, so parsing twice into one instance adds to the list. An element that
        // does not parse is skipped, but an element that is not an object throws and fails the
        // whole parse, keeping the items added so far.
        try {
            name = item.getString("name");
            JSONArray array = item.getJSONArray("list");
            for (int j = 0; j < array.length(); j++) {
                JSONObject obj = array.getJSONObject(j);
                RecommendItemData rec = new RecommendItemData();
                if (rec.parse(obj)) {
                    items.add(rec);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            parsed = false;
            return false;
        }

        parsed = true;
        return true;
    }
}
