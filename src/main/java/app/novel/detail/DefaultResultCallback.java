/*
 * Answers an order result with NovelHelper's default JSON for code 1001 instead of the result
 * value. It routes that JSON through getPageJsonWithObject and then passes the returned page JSON
 * to the result callback.
 */
package app.novel.detail;

import org.json.JSONObject;

import app.base.novel.framework.callback.ResponseCallback;
import app.novel.ad.ResultCallback;
import novel.shelf.guide.NovelHelper;

/**
 * 默认结果回调
 *
 */
public class DefaultResultCallback implements ResultCallback {
	public final app.base.novel.framework.callback.result.ResultCallback resultCallback;
	public final ResponseCallback responseCallback;

	@Override
	public void onResult(Object result) {
		// The result must be a String or null; otherwise the cast throws ClassCastException.
		String orderResult = (String) result;
		JSONObject orderResultJson = NovelHelper.getDefaultJson(1001);
		JSONObject pageJson = NovelHelper.getPageJsonWithObject(responseCallback, resultCallback, orderResultJson);
		resultCallback.onResult(pageJson);
	}

	public DefaultResultCallback(NovelSchemeHandler host, app.base.novel.framework.callback.result.ResultCallback resultCallback, ResponseCallback responseCallback) {
		this.resultCallback = resultCallback;
		this.responseCallback = responseCallback;
	}
}
