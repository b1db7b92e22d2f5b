/*
 * Wraps an ad response string into a result JSON with code 0 under the key adResponse. It then
 * hands that JSON, with the stored response and error callbacks, to
 * NovelHelper.getPageJsonWithObject. The object overload takes the string from an AdDataHolder.
 * For ad types 1 and 2 it also records an entrance track and a show statistic before forwarding.
 */
package app.novel.detail;

import org.json.JSONException;
import org.json.JSONObject;

import novel.sdk.app.report.AdConfig;
import novel.ad.track.ActionTracker;
import novel.sdk.app.stat.ad.model.AdEntrance;
import app.base.novel.framework.callback.ResponseCallback;
import app.base.novel.framework.callback.result.ResultCallback;
import app.novel.detail.ad.AdDataHolder;
import app.novel.detail.ad.AdResponseListener;
import app.base.novel.net.json.JsonConverter;
import novel.shelf.guide.NovelHelper;

/**
 * 广告请求回调
 */
public class AdResponseCallback implements AdResponseListener {
	public final ResultCallback errorHandler;
	public final ResponseCallback responseHandler;
	public final int adType;

	@Override
	public void onResponse(String adResponse) {
		JSONObject response;
		try {
			response = JsonConverter.buildResult(new JSONObject().put("adResponse", adResponse), 0);
		} catch (JSONException e) {
			e.printStackTrace();
			// A JSON failure leaves response null, and that null is still forwarded, so the
			// callbacks are reached either way.
			response = null;
		}
		NovelHelper.getPageJsonWithObject(responseHandler, errorHandler, response);
	}

	@Override
	public void onResponse(Object result) {
		// The result must be an AdDataHolder; any other type throws ClassCastException before
		// anything is sent.
		final AdDataHolder adDataHolder = (AdDataHolder) result;
		JSONObject response = null;
		try {
			response = JsonConverter.buildResult(new JSONObject().put("adResponse", adDataHolder.adResponse), 0);

			// Any adType other than 1 or 2 forwards the response without tracking or reporting. A
			// JSON failure above skips tracking too and forwards null.
			if (adType == 1) {
				ActionTracker.track(AdEntrance.ENTRANCE, null);
				NovelHelper.reportAdStat(AdConfig.getDefaultFrom(true), "show", "afd", "1313", "addetailurl", null, "encourage");
			} else if (adType == 2) {
				ActionTracker.track(AdEntrance.ENTRANCE, null);
				ActionTracker.track(AdEntrance.ENTRANCE, null);
				NovelHelper.reportAdStat(AdConfig.getDefaultFrom(true), "show", "afd", "1313", "addetailurl", null, "encourage");
				NovelHelper.reportAdStat(AdConfig.getDefaultFrom(true), "show", "afd", "1313", "addetailurl", null, "encourage");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		NovelHelper.getPageJsonWithObject(responseHandler, errorHandler, response);
	}

    public AdResponseCallback(NovelSchemeHandler host, int adType, ResponseCallback responseHandler, ResultCallback errorHandler) {
        this.adType = adType;
        this.responseHandler = responseHandler;
        this.errorHandler = errorHandler;
    }
}
