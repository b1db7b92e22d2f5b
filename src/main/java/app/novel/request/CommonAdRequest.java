/*
 * Builds a unified ad request from the ad helper's body for a page type. It adds an extra_info
 * object with page_type "na_adword" and, when the body has a novel object, puts the ad word into
 * it. The body goes out as one "data" parameter, and the first response item is handed to
 * NovelUiUtils.parseAdInfo.
 */
package app.novel.request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.novel.ad.NovelAdHelper;
import ad.data.bean.AdResponse;
import novel.util.AdRequest;
import novel.util.KeyValue;
import novel.util.Request;
import novel.util.RequestContext;
import novel.util.RequestType;
import novel.util.ResponseData;
import app.novel.detail.NovelLog;
import novel.ad.util.NovelUiUtils;

/**
 * 统一的广告请求类
 */
public class CommonAdRequest extends AdRequest<AdResponse> implements Request {
    public String requestBody;

    public CommonAdRequest(String pageType, String adword) {
        super("commonad", RequestType.CONTENT);
        String request = null;
        try {
            request = NovelAdHelper.buildRequestBody(pageType);
            JSONObject requestJSON = new JSONObject(request);

            // extra_info
            JSONObject extraInfo = new JSONObject();
            extraInfo.put("page_type", "na_adword");
            requestJSON.put("extra_info", extraInfo);

            // novel
            JSONObject novel = requestJSON.optJSONObject("novel");
            if (novel != null) {
                novel.put("adword", adword);
            }
            // When the body has no novel object, novel is null and put removes the key, so no ad
            // word is sent.
            requestJSON.put("novel", novel);
            request = requestJSON.toString();
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
            // If building fails, the body falls back to the helper's body for a null page type,
            // with neither extra_info nor the ad word.
            request = NovelAdHelper.buildRequestBody(null);
        }
        requestBody = request;
    }

    @Override
    public List<KeyValue<?>> buildParams() {
        List<KeyValue<?>> values = new ArrayList<>(1);
        values.add(new KeyValue<String>("data", requestBody));
        return values;
    }

    @Override
    public Object parseResponse(RequestContext context, ResponseData responseData) {
        // A missing context or empty response items gives null.
        if (context == null || responseData == null || responseData.items == null ||
                responseData.items.size() <= 0) {
            return null;
        }
        return NovelUiUtils.parseAdInfo(responseData.items.get(0));
    }

    @Override
    public Request<AdResponse> asRequest() {
        return this;
    }
}
