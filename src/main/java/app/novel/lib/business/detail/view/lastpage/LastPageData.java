package app.novel.lib.business.detail.view.lastpage;

import org.json.JSONObject;

import novel.lastpage.ui.CommentSection;
import novel.lastpage.ui.ParsedData;
import novel.lastpage.ui.RecommendListData;

/**
 * What the last page shows: its head, the comments and the recommended books. The head is
 * required; the comments and recommendations each parse on their own and their cards show only
 * what parsed.
 */
public class LastPageData extends ParsedData {
    public HeaderInfo header = new HeaderInfo();
    public CommentSection comments = new CommentSection();
    public RecommendListData recommend = new RecommendListData();

    public CommentSection getCommentsData() {
        return comments;
    }

    public boolean parse(JSONObject json) {
        JSONObject headerJson = json.optJSONObject("header");
        if (headerJson == null) {
            parsed = false;
            return false;
        }
        header.parse(headerJson);
        comments.parse(json.optJSONObject("comments"));
        recommend.parse(json.optJSONObject("recommend"));
        parsed = true;
        return true;
    }
}
