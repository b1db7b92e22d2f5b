/*
 * Turns one comment JSON object into public strings for display, setting the inherited parsed flag
 * that LastPageItemView.canBind checks before a view takes this data. A null object or a missing
 * required key leaves parsed false.
 */
package novel.lastpage.ui;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentData extends ParsedData {
    public String userName;
    public String content;
    public String userIcon;
    public String commentCount = "0";
    public String createTime;
    public String upNum;
    public String replyNum;
    public String command;
    /** The type of the section the comment came in ("1" shows the reply entry). */
    public String type;

    /**
     * Returns the same value it stores in parsed. uname and content use getString, so a missing
     * one throws JSONException and fails the parse; the other keys use optString and come back
     * empty when absent.
     */
    public boolean parse(JSONObject item) {
        if (item == null) {
            parsed = false;
            return false;
        }

        try {
            userName = item.getString("uname");
            content = item.getString("content");
            userIcon = item.optString("usericon");
            createTime = item.optString("createtime");
            upNum = item.optString("upnum");
            replyNum = item.optString("replynum");
            command = item.optString("command");

            // A count that is not all digits, such as "12k", becomes "0"; an empty count stays
            // empty rather than becoming "0".
            if (!TextUtils.isEmpty(upNum) &&
                    !TextUtils.isDigitsOnly(upNum)) {
                upNum = "0";
            }
            if (!TextUtils.isEmpty(replyNum) &&
                    !TextUtils.isDigitsOnly(replyNum)) {
                replyNum = "0";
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
