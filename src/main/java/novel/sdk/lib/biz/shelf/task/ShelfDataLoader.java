/*
 * Runnable that counts shelf updates under the findtab_novel_shelf key and wraps the count as
 * {"value": n} through JsonConverter.buildResult. It then passes that result with both callbacks
 * to NovelHelper.getPageJsonWithObject.
 */
package novel.sdk.lib.biz.shelf.task;

import org.json.JSONObject;

import novel.shelf.guide.NovelHelper;
import app.shelf.update.UpdateCounter;
import app.base.novel.net.json.JsonConverter;
import app.base.novel.framework.callback.ResponseCallback;
import app.base.novel.framework.callback.result.ResultCallback;

public final class ShelfDataLoader implements Runnable {

    public final ResultCallback resultCallback;

    public final ResponseCallback responseCallback;

    public ShelfDataLoader(ResponseCallback responseCallback, ResultCallback resultCallback) {
        this.responseCallback = responseCallback;
        this.resultCallback = resultCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Any exception, including a JSONException from put, is only printed;
        // getPageJsonWithObject is not called when an earlier step fails.
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("value", UpdateCounter.countUpdates("findtab_novel_shelf"));
            JSONObject convert = JsonConverter.buildResult(jSONObject, 0);
            NovelHelper.getPageJsonWithObject(this.responseCallback, this.resultCallback, convert);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
