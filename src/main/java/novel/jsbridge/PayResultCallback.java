/*
 * Answers the page by running its named JavaScript callback with the payment result as one quoted
 * string.
 */
package novel.jsbridge;

import android.text.TextUtils;

import org.json.JSONObject;

import app.novel.ad.ResultCallback;

/**
 * Answers the page's purchase callback with the payment result.
 */
public class PayResultCallback implements ResultCallback<Object> {
    public final NovelJsInterface owner;
    public final String callback;

    public PayResultCallback(NovelJsInterface owner, String callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        if (TextUtils.isEmpty(callback)) {
            return;
        }
        // For example, callback "onPay" with result 1 gives onPay("1"), and a null result gives
        // onPay(""). JSONObject.quote escapes quotes and control characters.
        NovelJsInterface.forwardScript(owner, callback + "(" + JSONObject.quote(result == null ? "" : String.valueOf(result)) + ")");
    }
}
