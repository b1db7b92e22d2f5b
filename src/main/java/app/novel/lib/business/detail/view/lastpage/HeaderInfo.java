package app.novel.lib.business.detail.view.lastpage;

import org.json.JSONObject;

/**
 * The last page's head: the book's title and note, and its update status ("1" finished with
 * statusText shown instead of the title, "2" only the comment button).
 */
public class HeaderInfo {
    public String title;
    public String desc;
    public String status;
    public String statusText;

    public void parse(JSONObject json) {
        title = json.optString("title");
        desc = json.optString("desc");
        status = json.optString("status");
        statusText = json.optString("statustext");
    }

    public String getDesc() {
        return desc;
    }

    public String getStatus() {
        return status;
    }
}
