package app.novel.task;

import org.json.JSONObject;

import app.novel.detail.NovelLog;
import app.novel.request.RecommendRequest;

/**
 * Books recommended on a book's detail page ("recommend" request, from "detail"); the reply is
 * parsed as for the listening console's recommendations.
 */
public class RecommendTask extends RecommendRequest {
    public RecommendTask(String gid, String cid, String cpid) {
        super(gid, 1);
        try {
            JSONObject param = new JSONObject();
            param.put("count", 4);
            param.put("gid", gid);
            param.put("cid", cid);
            param.put("cpid", cpid);
            param.put("page", 1);
            param.put("from", "detail");
            requestBody = param.toString();
        } catch (Exception e) {
            requestBody = "";
            NovelLog.logException(e);
        }
    }
}
