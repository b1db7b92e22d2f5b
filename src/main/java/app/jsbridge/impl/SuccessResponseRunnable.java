/*
 * Evaluates the script held in callbackId, then sends errno "1" and errmsg "success" to the page
 * callback named by the task's url. evaluateJs skips an empty script, yet the reply still goes
 * out, and an empty url sends nothing.
 */
package app.jsbridge.impl;

import org.json.JSONException;
import org.json.JSONObject;

public class SuccessResponseRunnable implements Runnable {
    public final String callbackId;
    public final InjectJsRunnable jsInterface;

    public SuccessResponseRunnable(InjectJsRunnable jsinterface, String result) {
        jsInterface = jsinterface;
        this.callbackId = result;
    }

    @Override
    public void run() {
        jsInterface.jsInterface.evaluateJs(callbackId);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.putOpt("errno", "1");
            jSONObject.putOpt("errmsg", "success");
            jsInterface.jsInterface.sendResult(jSONObject, jsInterface.url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
