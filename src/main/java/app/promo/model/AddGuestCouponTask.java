/*
 * A request named "addguestcoupon" that sends one "data" parameter holding JSON with an app code,
 * a signature and a bean count. The response is unwrapped through two JSON strings. The callback
 * toasts the server tip when the claim failed, unless the flag is set. Otherwise, whenever a
 * success image URL is present, it stores a local claimed flag, opens the float guide activity
 * with that image and reports stats.
 */
package app.promo.model;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.browser.bridge.AppEnv;
import app.swipeback.BaseActivity;
import app.novel.detail.NovelLog;
import app.novel.guide.listeners.FloatGuideExtra;
import app.toast.ToastBuilder;
import novel.util.AdListener;
import novel.util.AdRequest;
import novel.util.KeyValue;
import novel.util.NovelUtils;
import novel.util.Request;
import novel.util.RequestContext;
import novel.util.RequestType;
import novel.util.ResponseData;
import novel.shelf.guide.NovelHelper;

public class AddGuestCouponTask extends AdRequest<JSONObject> implements Request {

    public AddGuestCouponTask(boolean sucessTip) {
        super("addguestcoupon", RequestType.ADD_GUEST_COUPON);
        listener = new AddCouponCallback(sucessTip);
    }

    @Override
    public Request<JSONObject> asRequest() {
        return this;
    }

    @Override
    public Object parseResponse(RequestContext context, ResponseData data) {
        // "novel" holds a JSON string that is parsed again, and its "addguestcoupon" value is
        // another string; if either is missing, optString gives "", parsing "" throws
        // JSONException and null is returned.
        if (context != null && context.json!= null) {
            JSONObject rootJson = context.json;
            String data2 = rootJson.optString("novel");
            if (!TextUtils.isEmpty(data2)) {
                try {
                    rootJson = new JSONObject(data2);
                    data2 = rootJson.optString("addguestcoupon");
                    JSONObject json = new JSONObject(data2);
                    return json;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    public List<KeyValue<?>> buildParams() {
        // Capacity 1 because exactly one parameter, "data", is added.
        List<KeyValue<?>> list = new ArrayList<KeyValue<?>>(1);
        JSONObject json = new JSONObject();
        try {
            json.put("app_code", "novel_newuser_oneday_free");
            // The signature is the MD5 hex of the app-code text followed by a fixed suffix, so it
            // does not vary per call.
            json.put("sign", NovelUtils.md5Hex(("novel_newuser_oneday_free<SIGN_SALT>").getBytes(), false));
            json.put("beans", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = json.toString();
        list.add(new KeyValue<String>("data", data));
        return list;
    }

    private class AddCouponCallback implements AdListener {
        /**
         * Holds the constructor flag; when true, the failure tip toast and the click stat are
         * skipped.
         */
        public boolean silent;

        public AddCouponCallback(boolean b) {
            silent = b;

        }

        @Override
        public void onSuccess(Object result) {
            JSONObject response = (JSONObject) result;
            NovelLog.logDebugWithTag("addCouponTask", "response:" + response);

            if (response != null) {
                // Only an exact 1 counts as success; a missing key reads as 0.
                boolean success = response.optInt("got_guest_oneday_free") == 1;
                String tip = response.optString("tip");
                String imgUrl = response.optString("success_img_url");

                // The guide branch is reached even on failure when the tip is empty or the flag is
                // set, provided an image URL came back.
                if (!success && !TextUtils.isEmpty(tip) && !silent) {
                    ToastBuilder.makeText(AppEnv.getAppContext(), tip);
                } else if (!TextUtils.isEmpty(imgUrl)) {
                    // The claimed flag is written before the guide opens, so it is stored even if
                    // the launch fails.
                    final SharedPreferences pref = AppEnv.getAppContext()
                            .getSharedPreferences("novel_one_time_flags", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    // 存储本地已经领取的标记
                    editor.putBoolean("novel_1day_free_claim_state", true);
                    editor.apply();

                    BaseActivity.setPendingAnimations(0, 0, 0, 0);

                    Intent guideIntent = new Intent(AppEnv.getAppContext(), NovelFloatGuideActivity.class);

                    guideIntent.putExtra("guide_type", "new_user_bonus");
                    guideIntent.putExtra("is_fullscreen", false);

                    FloatGuideExtra extra = new FloatGuideExtra();
                    extra.setImageUrl(imgUrl);
                    extra.showBottomButton = true;

                    guideIntent.putExtra("extra", extra);

                    // Starting an activity from the application context needs NEW_TASK.
                    guideIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    AppEnv.getAppContext().startActivity(guideIntent);

                    // The click stat is sent only when the flag is false; the popup show stat is
                    // sent every time the guide is launched.
                    if (!silent) {
                        NovelHelper.reportStat("835", "click", "gift_select_popup", null, null, "1days_adopted", null);
                    }
                    NovelHelper.reportStat("835", "show", "1days_adopted_popup", null, null, "", null);
                }
            }
        }

        @Override
        public void onError() {
        }
    }
}
