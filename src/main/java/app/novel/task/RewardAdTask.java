/*
 * Requests a reward ad by sending the caller's payload string as the only "data" parameter, then
 * turns the reply into one AdResponse. parseResponse reads the first response item, takes its
 * first ad_info entry and decodes that entry's info string as JSON. It then pulls the channel from
 * the extraParam entry of the extra list and builds the response from the first material item.
 * Missing JSON, parse failures and rejected app info yield null instead of a partly filled
 * AdResponse.
 */
package app.novel.task;

import android.text.TextUtils;

import novel.ad.track.ActionTracker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import novel.sdk.lib.biz.ui.download.NovelInfoViewBinder;
import novel.sdk.core.ad.video.reward.AdDataHolder.AdContent;
import novel.sdk.core.ad.video.reward.AdResponse;
import ad.data.bean.AdMaterialItem;
import novel.util.AdRequest;
import novel.util.KeyValue;
import novel.util.Request;
import novel.util.RequestContext;
import novel.util.RequestType;
import novel.util.ResponseData;

public class RewardAdTask extends AdRequest<AdResponse> implements Request {
    public String payload;

    /**
     * A null payload is replaced by an empty string, so buildParams always sends a "data" value.
     */
    public RewardAdTask(String payload) {
        super("rewardad", RequestType.AD);
        this.payload = payload == null ? "" : payload;
    }

    @Override
    public List<KeyValue<?>> buildParams() {
        List<KeyValue<?>> params = new ArrayList<KeyValue<?>>(1);
        params.add(new KeyValue<String>("data", payload));
        return params;
    }

    /**
     * Only the first item and the first ad_info entry are examined; later entries are ignored.
     */
    @Override
    public Object parseResponse(RequestContext ctx, ResponseData responseData) {
        AdResponse result = null;
        if (ctx != null && responseData != null) {
            List<JSONObject> items = responseData.items;
            // A null or empty items list gives null.
            if (items != null && items.size() > 0) {
                JSONObject jsonObject = items.get(0);
                if (jsonObject != null) {
                    try {
                        JSONArray adInfoArr = jsonObject.optJSONArray("ad_info");
                        if (adInfoArr == null) {
                            return result;
                        }
                        boolean muteVideoSound = jsonObject.optInt("video_sound") == 1;
                        // getJSONObject throws on an empty ad_info array; the outer catch then
                        // prints the trace and null is returned.
                        JSONObject adInfoObject = adInfoArr.getJSONObject(0);
                        if (adInfoObject == null) {
                            return  result;
                        }
                        String info = adInfoObject.optString("info");
                        String extra = adInfoObject.optString("extra");
                        int closeTime = adInfoObject.optInt("close_time");
                        int videoJudgeTime = 5;
                        if (!TextUtils.isEmpty(extra)) {
                            JSONObject obj = new JSONObject(extra);
                            videoJudgeTime = obj.optInt("video_judge_time");
                        }
                        List<AdMaterialItem> il = null;
                        // info is a JSON string nested in the entry; an empty or invalid one
                        // throws here and the whole parse returns null.
                        JSONObject infoObj = new JSONObject(info);
                        String iid = infoObj.optString("id");
                        String  channel = null;
                        // a failure while reading "extra" or "material" leaves il null, so no ad is built
                        try{
                            JSONArray extraArr = infoObj.getJSONArray("extra");
                            if (extraArr != null) {
                                for (int i = 0; i < extraArr.length(); i++) {
                                    JSONObject extraObject = extraArr.optJSONObject(i);
                                    if (extraObject != null) {
                                        // The entry whose key "k" is "extraParam" sets channel.
                                        if ("extraParam".equals(extraObject.optString("k"))) {
                                            channel = extraObject.getString("v");
                                            // Only the first extraParam entry counts; the loop
                                            // stops once it is found.
                                            break;
                                        }
                                    }
                                }
                            }
                            JSONArray material = infoObj.getJSONArray("material");
                            il = new ArrayList<AdMaterialItem>();
                            try {
                                // The inner catch keeps the materials parsed before a failure; for
                                // example, if the third entry is not an object, il still holds the
                                // first two.
                                for (int i = 0; i < material.length(); i++) {
                                    JSONObject adObjectJson = material.getJSONObject(i);
                                    AdMaterialItem ai2 = new AdMaterialItem(adObjectJson);
                                    il.add(ai2);
                                }
                            } catch (JSONException e) { }
                        }catch (JSONException e) { }
                        if (il != null && il.size() > 0) {
                            // Only the first material item is turned into the response.
                            AdMaterialItem adInfo2 = il.get(0);
                            if (adInfo2 != null && adInfo2.content != null) {
                                AdContent settings = adInfo2.getContent();
                                if (settings == null) {
                                    return result;
                                }
                                AdResponse adResponse = new AdResponse();
                                adResponse.tplName = adInfo2.tplName;
                                adResponse.style = adInfo2.style;
                                // The timeout is fixed at 2000 rather than read from the response.
                                adResponse.timeout = 2000;
                                adResponse.detail = settings.detail;
                                adResponse.title = settings.detail.title;
                                adResponse.materialType = settings.material.type;
                                adResponse.materialUrl = settings.material.url;
                                adResponse.materialId = settings.material.id;
                                if (settings.videoInfo != null) {
                                    adResponse.videoDuration = settings.videoInfo.duration;
                                    adResponse.videoUrl = settings.videoInfo.videoUrl;
                                }
                                // jumpUrl starts empty and is replaced only when settings.extra is
                                // present; extraValue stays unset unless a non-empty channel was
                                // found.
                                adResponse.jumpUrl = "";
                                if (!TextUtils.isEmpty(channel)) {
                                    adResponse.extraValue = channel;
                                }
                                if (settings.extra != null) {
                                    adResponse.apkName = settings.extra.apkName;
                                    adResponse.downloadUrl = settings.extra.downloadUrl;
                                    adResponse.packageName = settings.extra.packageName;
                                    adResponse.jumpUrl = settings.extra.jumpUrl;
                                    adResponse.appInfo = settings.extra.appInfo;
                                    // A failed app info check reports the response and returns null,
                                    // so a rejected ad is never handed back.
                                    if (!NovelInfoViewBinder.isDataValid(adResponse.appInfo)) {
                                        // The report uses style when it is set and falls back to
                                        // tplName when style is empty.
                                        ActionTracker.report(adResponse.extraValue, TextUtils.isEmpty(adResponse.style) ? adResponse.tplName : adResponse.style);
                                        return result;
                                    }
                                }
                                // applySettings runs after the fields above are copied;
                                // deeplinkCmd is then overwritten only when the material supplies
                                // one, so a null one keeps whatever the response already holds.
                                adResponse.applySettings(settings);
                                if (adInfo2.deeplinkCmd != null) {
                                    adResponse.deeplinkCmd = adInfo2.deeplinkCmd;
                                }
                                // result is assigned only here, so every earlier return hands back
                                // null.
                                result = adResponse;
                            }
                        }
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    @Override
    public Request<AdResponse> asRequest() {
        return this;
    }
}
