/*
 * Static helpers for the reader's ad-free authorization tips and for buy requests. showAdAuthTips
 * reads the current config from ReaderHolder.readerState.catalogInfo and counters kept in
 * AdSettings and shared preferences to decide whether to show the tips. When it shows them, it
 * posts a ToastShowTask, which builds the toast through createBuyToast and stores its controller
 * in currentToast for ToastButtonHandler. The other members format remaining time, post buy
 * requests, fetch url text, open the float guide, and build or read small JSON strings.
 */
package novel.adauth.toast;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.example.novelaarmerge.R;

import java.net.ConnectException;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.reader.AdSettings;
import app.novel.reader.NovelUtility;
import app.novel.reader.ReaderHolder;
import ad.data.bean.AdAuthConfig;
import app.novel.ad.ResultCallback;
import novel.util.NovelUtils;
import novel.util.AdRequest;
import novel.util.DataRequest;
import novel.sdk.app.business.net.buy.PostBuyCallback;
import app.novel.bridge.NovelSchemeHandler;
import novel.shelf.guide.NovelHelper;
import app.toast.ToastUtils;
import app.browser.bridge.AppEnv;
import app.data.model.TaskRegistry;
import app.novel.detail.NovelLog;
import app.novel.detail.WebViewHost;
import app.novel.offline.ToastController;
import novel.sdk.app.report.AdConfig;
import app.util.text.builder.TextBuilder;

/**
 * Every member is static, and each config check rereads catalogInfo at the time of the call.
 */
public abstract class AdAuthHelper {
    /**
     * ToastShowTask.run assigns this before the toast's view is set, and ToastButtonHandler
     * dismisses through it.
     */
    public static ToastController currentToast;


    /**
     * True only when a config is loaded and its remindTime is nonzero.
     */
    public static boolean isRemindEnabled() {

        AdAuthConfig currentAdAuthConfig = ReaderHolder.readerState.catalogInfo;
        if (currentAdAuthConfig == null) {
            return false;
        }
        return currentAdAuthConfig.remindTime != 0;

    }

    /**
     * Gates the tips on three stored values. The first is the start time of a weekly window. The
     * second is the count of shows in that window, capped at showTimes. The third is a skip count
     * that must reach showFreq - 1 before a show.
     */
    public static void showAdAuthTips() {
        if (isAdAuthDisabled()) {
            return;
        }
        AdAuthConfig adAuthConfig = ReaderHolder.readerState.catalogInfo;
        // A missing config, or a zero showFreq or showTimes, keeps shouldShow false, so nothing is
        // shown or counted.
        boolean isAdStrategyEnabled = adAuthConfig != null && adAuthConfig.showFreq != 0 && adAuthConfig.showTimes != 0;
        boolean shouldShow = false;
        if (isAdStrategyEnabled) {
            int maxShowTimes = getShowTimes();
            boolean showed7Days = false;
            if (maxShowTimes != 0) {
                long firstShowTime = AdSettings.getAdAuthTipsFirstShowTime();
                long currentTime = System.currentTimeMillis();

                // 168 hours: more than one week since the first show of the period
                if ((currentTime - firstShowTime) / 3600000L > 168L) {
                    // Whole hours are compared, so 168 h 59 min still counts as inside the window
                    // and 169 h counts as past it.
                    showed7Days = true;
                } else {
                    // Inside the window the tips stay eligible only while fewer than showTimes
                    // have been shown. For example, with showTimes 2 and a count of 2, nothing is
                    // shown and the skip count does not move until the window expires.
                    showed7Days = AdSettings.getAdAuthTipsLastShowCount() < maxShowTimes;
                }
            }
            if (showed7Days) {
                AdAuthConfig config = ReaderHolder.readerState.catalogInfo;
                int showFreq = config == null ? 0 : config.showFreq;
                // Shows on the call where skip count + 1 reaches showFreq. For example, showFreq 3
                // skips at counts 0 and 1, raising them to 1 and 2, and shows at count 2. A
                // showFreq of 1 shows on every eligible call.
                shouldShow = AdSettings.getAdAuthTipsCount() + 1 >= showFreq;
                if (!shouldShow) {
                    AdSettings.setAdAuthTipsCount(AdSettings.getAdAuthTipsCount() + 1);
                }
            }
        }

        if (shouldShow) {
            Context context = AppEnv.getAppContext();
            // The toast is built and shown on the main thread, while the counters below are
            // updated right away on the calling thread.
            NovelHelper.postToMainThread(new ToastShowTask(context));
            long currentTime = System.currentTimeMillis();
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(AppEnv.getAppContext()).edit();
            // The last show time is written straight into the default shared preferences under
            // this key, not through AdSettings.
            edit.putLong("novel_buy_free_ad_auth_tips_last_show_time", currentTime);
            edit.apply();
            int maxShowTimes = getShowTimes();
            if (maxShowTimes != 0) {
                long firstShowTime = AdSettings.getAdAuthTipsFirstShowTime();
                // Repeats the whole-hour test with this call's time. A show after the window has
                // expired starts a new window at now with a count of 1.
                boolean founded = (currentTime - firstShowTime) / 3600000L > 168L;
                if (founded) {
                    edit = PreferenceManager.getDefaultSharedPreferences(AppEnv.getAppContext()).edit();
                    edit.putLong("novel_buy_free_ad_auth_tips_first_show_time_in_1_week", currentTime);
                    edit.apply();
                    AdSettings.setAdAuthTipsLastShowCount(1);
                } else {
                    int showCount = AdSettings.getAdAuthTipsLastShowCount();
                    if (showCount < maxShowTimes) {
                        // Within the window the count rises only up to showTimes.
                        AdSettings.setAdAuthTipsLastShowCount(showCount + 1);
                    }
                }
                // The skip count is reset after a show, so the next show again needs showFreq
                // calls.
                AdSettings.setAdAuthTipsCount(0);
            }
        }

    }

    /**
     * Returns 0 when no config is loaded, which showAdAuthTips treats as no weekly cap check.
     */
    public static int getShowTimes() {
        AdAuthConfig adAuthConfig = ReaderHolder.readerState.catalogInfo;
        return adAuthConfig == null ? 0 : adAuthConfig.showTimes;
    }

    /**
     * False when no config is loaded.
     */
    public static boolean isAdAuthDisabled() {
        AdAuthConfig adAuthConfig = ReaderHolder.readerState.catalogInfo;
        return adAuthConfig != null && adAuthConfig.disabled;
    }

    /**
     * Does nothing without a current activity. Otherwise it starts the float guide full-screen
     * with the buy-free auth dialog guide type, in a new task.
     */
    public static void openFloatGuide() {
        if (NovelHelper.getCurrentActivity() == null) {
            return;
        }
        Intent intent = new Intent(NovelHelper.getCurrentActivity(), NovelFloatGuideActivity.class);
        intent.putExtra("guide_type", "buy_free_ad_auth_dlg");
        intent.putExtra("is_fullscreen", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NovelHelper.getCurrentActivity().startActivity(intent);
    }

    /**
     * Fetches url text; returns "" on an empty url, no connection, a failed response or any
     * exception. A non-empty second argument is sent as a range in the Range header.
     */
    public static String fetchUrlText(String str, String str2) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // Timeouts are in milliseconds: 5 s to connect, 3 s to read. A missing connection reads
        // nothing.
        if (!NovelUtils.isConnected()) {
            return "";
        }
        return AdRequest.fetchText(str, str2, 5000, 3000);
    }

    /**
     * Builds a long toast with no view yet, anchored bottom-centre, raised by the 84dp dimension
     * and using the toast animation style. ToastShowTask sets the view.
     */
    public static Toast createBuyToast(Context context) {

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, context.getResources().getDimensionPixelOffset(R.dimen.novel_dimens_84dp));
        toast.setDuration(Toast.LENGTH_LONG);
        ToastUtils.setToastAnimation(toast, R.style.toast_animation);
        try {
            // Replace the window flags through the toast's hidden TN params
            Object fieldValue = ToastUtils.getFieldValue(toast, "mTN");
            if (fieldValue != null) {
                Object fieldValue2 = ToastUtils.getFieldValue(fieldValue, "mParams");
                if (fieldValue2 instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) fieldValue2;
                    // The assignment replaces every flag the params held with just these two.
                    layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                }
            }
        } catch (Exception e) {
            // Reflection failures are logged, and the toast is still returned with its default
            // params.
            NovelLog.logException(e);
        }
        return toast;

    }

    /**
     * Formats a duration in seconds using its largest unit, with Chinese unit labels. Zero or
     * negative input returns null: every component is then zero or below, so it reaches the
     * seconds-only branch with no seconds above 0.
     */
    public static String formatRemainTime(int second) {
        // hours and min are the remainders within a day and within an hour. For example, 90061 s
        // gives days 1, hours 1, min 1 and miao 1.
        int hours = (second / 3600) % 24;
        int min = (second / 60) % 60;
        int miao = second % 60;
        int days = second / 86400;
        // 1000 days or more, which starts at 86,400,000 seconds, shows as the capped text.
        if (days > 999) {
            return "999+天";
        }
        if (days > 0) {
            // An exact count of days, hours or minutes goes to the single-unit builder. Any
            // remainder uses the overload that takes 1 and a prefix builder.
            if (hours <= 0 && min <= 0 && miao <= 0) {
                return TextBuilder.buildWithUnit(days, "天");
            }
            // At 23 hours the day count alone is passed with 1. Otherwise the days prefix the
            // hours, so 90061 s passes hours 1 with the prefix 1天.
            return hours == 23 ? TextBuilder.buildWithUnit(days, 1, new StringBuilder(), "天") : TextBuilder.buildWithUnit(hours, 1, new StringBuilder().append(days).append("天"), "小时");
        } else if (hours > 0) {
            if (min <= 0 && miao <= 0) {
                return TextBuilder.buildWithUnit(hours, "小时");
            }
            // At 59 minutes the hour count alone is passed with 1. Otherwise the hours prefix the
            // minutes.
            return min == 59 ? TextBuilder.buildWithUnit(hours, 1, new StringBuilder(), "小时") : TextBuilder.buildWithUnit(min, 1, new StringBuilder().append(hours).append("小时"), "分钟");
        } else if (min <= 0) {
            // Under a minute, any remaining seconds show as one minute.
            return miao > 0 ? "1分钟" : null;
        } else {
            if (miao <= 0) {
                return TextBuilder.buildWithUnit(min, "分钟");
            }
            return TextBuilder.buildWithUnit(min, 1, new StringBuilder(), "分钟");
        }
    }

    /**
     * When the second callback is non-null, it gets a ConnectException both when offline and when
     * execute returns false. All other outcomes are left to PostBuyCallback, which holds the class
     * and both callbacks.
     */
    public static final <T> void postBuyRequest(String str, int i, JSONObject jSONObject, Class cls, ResultCallback resultCallback, ResultCallback resultCallback2) {
        if (NovelUtils.isConnected()) {
            // The request posts "data" (and "trace_log" when there is one) to the novel API with
            // this type; the int is the request's kind.
            DataRequest request = new DataRequest(str, i, jSONObject, NovelUtility.buildCacheKey());
            request.listener = new PostBuyCallback(cls, resultCallback, resultCallback2);
            if (!request.execute() && resultCallback2 != null) {
                resultCallback2.onResult(new ConnectException());
            }
        } else if (resultCallback2 != null) {

            resultCallback2.onResult(new ConnectException());
        }
    }

    /**
     * Puts only the non-empty arguments under their keys, so four empty arguments give an empty
     * JSON object. A put failure returns the empty string instead.
     */
    public static String buildStatusJson(String str, String str2, String str3, String str4) {
        try {
            JSONObject jSONObject = new JSONObject();
            if (!TextUtils.isEmpty(str)) {
                jSONObject.put("public_status", str);
            }
            if (!TextUtils.isEmpty(str2)) {
                jSONObject.put("status", str2);
            }
            if (!TextUtils.isEmpty(str3)) {
                jSONObject.put("chapter_count", str3);
            }
            if (!TextUtils.isEmpty(str4)) {
                jSONObject.put("last_chapter_index", str4);
            }
            return jSONObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the key's value as a string. Empty input, malformed JSON, a missing key or any other
     * exception gives the empty string.
     */
    public static String optJsonString(String str, String str2) {
        String str3 = "";
        if (!TextUtils.isEmpty(str)) {
            try {
                str3 = new JSONObject(str).optString(str2, str3);
            } catch (Exception ignored) {

            }
        }
        return str3;
    }

}
