/*
 * Decides whether the new-user guide may show: not within ten seconds of lastClaimTime, and
 * otherwise only with fewer than three show-ups recorded today and none in the last minute, read
 * from a per-day timestamp set in shared preferences.
 */
package app.novel.guide.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import novel.sdk.app.report.AdConfig;
import app.novel.detail.NovelLog;
import app.browser.bridge.AppEnv;
import app.novel.reader.NovelUtility;
import novel.util.AdRequest;
import novel.util.Request;
import novel.util.RequestType;

public abstract class NewUserRewardState extends AdRequest<FloatGuideExtra> implements Request<FloatGuideExtra> {

    /**
     * Counts days since the epoch in local standard time: adding the raw offset, which leaves out
     * daylight saving, makes the index change at local midnight.
     */
    public static long getDayIndex() {
        return (System.currentTimeMillis()+ Calendar.getInstance().getTimeZone().getRawOffset())/1000/60/60/24;
    }

    public static boolean shouldShowGuide() {
        if (isInCooldown()) {
            return false;
        }

        SharedPreferences sp = AppEnv.getAppContext()
                .getSharedPreferences("novel_new_user_show_up", Context.MODE_PRIVATE);

        List<Long> clickList = new ArrayList<Long>();
        try {
            // The key is the day index as text, so each day has its own set and earlier days are
            // never read.
            Set<String> set = sp.getStringSet(getDayIndex()+"", new HashSet<String>());
            for (String item : set) {
                clickList.add(NovelUtility.parseLongOrDefault(item));
            }
            // Ascending order makes the last element the latest show-up time.
            Collections.sort(clickList);
        } catch (Exception ex) {
            NovelLog.logException(ex);
        }

        // 用户退出后再次进入的冷却时间，现在是1min
        if (clickList.size() > 0) {
            long lastShowUp = clickList.get(clickList.size() - 1);
            if (System.currentTimeMillis() - lastShowUp < 60*1000) {
                return false;
            }
        }

        // 每天展示不到3次
        return clickList.size() < 3;
    }

    /**
     * Millisecond time of the last claim; -1 means none, and the greater-than-zero check below
     * then skips the cooldown.
     */
    public static long lastClaimTime = -1;
    // 是否处于领取冷却状态
    public static boolean isInCooldown() {
        if (lastClaimTime > 0 && System.currentTimeMillis() - lastClaimTime < 10000) {
            return true;
        }
        SharedPreferences sp = AppEnv.getAppContext()
                .getSharedPreferences("novel_new_user_claim_state", Context.MODE_PRIVATE);
        if (AdConfig.isLoggedIn()) {
            return false;
        }
        return false;
    }

    protected NewUserRewardState() {
        super(null, RequestType.DEFAULT);
    }
}
