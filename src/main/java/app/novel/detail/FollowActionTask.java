/*
 * Turns a follow flag into a result JSON with code 0 and passes it, with the response and error
 * callbacks, to NovelHelper.getPageJsonWithObject.
 */
package app.novel.detail;

import android.text.TextUtils;

import org.json.JSONObject;

import app.base.novel.framework.callback.ResponseCallback;
import app.base.novel.framework.callback.result.ResultCallback;
import app.base.novel.net.json.JsonConverter;
import novel.shelf.guide.NovelHelper;

/**
 * 关注 取关task
 */
public class FollowActionTask {
    public final String followFlag;
    public final ResponseCallback responseHandler;
    public final ResultCallback errorHandler;

    public void updateFollow() {
        JSONObject followJson = new JSONObject();
        JSONObject object;
        try {
            // Flag "1" gives {"follow":1} and "0" gives {"follow":0}. Any other value, null
            // included, leaves followJson empty but still builds a result.
            if (TextUtils.equals(followFlag, "1")) {
                followJson.put("follow", 1);
            } else if (TextUtils.equals(followFlag, "0")) {
                followJson.put("follow", 0);
            }
            object = JsonConverter.buildResult(followJson, 0);
        } catch (Exception e) {
            // On failure the stack trace is logged under the scheme handler's tag and a null
            // object is forwarded instead.
            NovelLog.logStackTrace(NovelSchemeHandler.TAG);
            object = null;
        }
        NovelHelper.getPageJsonWithObject(responseHandler, errorHandler, object);
    }

    public FollowActionTask(NovelSchemeHandler host, String followFlag, ResponseCallback responseHandler, ResultCallback errorHandler) {
        this.followFlag = followFlag;
        this.responseHandler = responseHandler;
        this.errorHandler = errorHandler;
    }
}
