/*
 * Runs one bridge action off the main thread. It waits for the page's JS session id, registers the
 * action with PiratedJsBridge to get a request id, and posts a script to the web view. The script
 * calls the session function with a status-0 envelope holding that id, the action name and the
 * url. If the session id is still empty after the wait, the chapter request's callback gets an
 * error instead.
 */
package novel.piratedsite;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import novel.jsbridge.NovelJsInterface;
import reader.data.pirated.ChapterLoadRequest;

public class PiratedCallbackRunnable implements Runnable {
    public final String actionName;
    public final PiratedJsBridge bridge;
    public final String data;
    public final ChapterLoadRequest listener;
    public final String url;

    /**
     * The listener may be null; a timeout then ends without any callback.
     */
    public PiratedCallbackRunnable(PiratedJsBridge piratedJsBridge, ChapterLoadRequest chapterLoadRequest, String actionName, String url, String data) {
        this.bridge = piratedJsBridge;
        this.listener = chapterLoadRequest;
        this.actionName = actionName;
        this.url = url;
        this.data = data;
    }

    @Override
    public void run() {
        long startTime;
        long currentTimeMillis = startTime = System.currentTimeMillis();
        // Busy-wait up to five seconds for the page to register its JS callback.
        while (TextUtils.isEmpty(NovelJsInterface.sSessionId) && currentTimeMillis - startTime < 5000L) {
            currentTimeMillis = System.currentTimeMillis();
        }
        try {
            // Checked again because the wait loop also ends on timeout, not only when the id
            // arrives.
            if (TextUtils.isEmpty(NovelJsInterface.sSessionId)) {
                ChapterLoadRequest chapterLoadRequest = this.listener;
                if (chapterLoadRequest != null) {
                    chapterLoadRequest.callback.onError(0, "fe return error");
                    return;
                }
                return;
            }
            JSONObject jSONObject = new JSONObject();
            // The id comes from queueAction, which also stores the data string under it. An empty
            // action name yields -1, and that value is still sent.
            int queueAction = this.bridge.queueAction(this.actionName, this.url, this.data);
            jSONObject.put("id", queueAction);
            jSONObject.put("actionName", this.actionName);
            // Only the url goes into the nested data object; the data string reaches the page only
            // through the pending-request map.
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("url", this.url);
            jSONObject.put("data", jSONObject2);
            JSONObject jSONObject3 = new JSONObject();
            jSONObject3.put("status", 0);
            jSONObject3.put("message", "\u8c03\u8d77\u6210\u529f");
            jSONObject3.put("data", jSONObject);
            // With a session id of cb, the script reads
            // cb({"status":0,"message":...,"data":{...}}).
            String script = NovelJsInterface.sSessionId + "(" + jSONObject3 + ")";
            // With no web view registered, or one already collected, the script is dropped.
            if (this.bridge.getWebView() != null) {
                this.bridge.getWebView().postOnMainThread(script);
                return;
            }
            return;
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
    }
}
