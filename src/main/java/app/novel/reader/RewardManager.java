/*
 * Tracks a reward-based free reading window in the default SharedPreferences, plus in-memory
 * progress in the singleton. startReward stores a type ("time" or "chapter"), an amount and an
 * expiry one day ahead. markRewardPending arms the next check, and isAccessAllowed then decides
 * access, using up free time or chapter slots only while armed. Once the expiry passes,
 * isAccessAllowed wipes the stored reward.
 */
package app.novel.reader;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.browser.bridge.AppEnv;
import app.novel.detail.NovelLog;
import novel.shelf.guide.NovelHelper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RewardManager {

    public long freeStartTime = 0;
    public boolean rewardPending;
    public List<String> freeChapters;
    public SharedPreferences prefs;

    public static RewardManager instance;

    public RewardManager() {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(AppEnv.getAppContext());
        }
    }

    /**
     * Returns false with no reward, after expiry, or for an unknown type. While unexpired and not
     * pending, every chapter is allowed. Each true result clears rewardPending.
     */
    public boolean isAccessAllowed(String chapterId) {
        boolean expired;
        long expireTime;
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(AppEnv.getAppContext());
        }
        expireTime = prefs.getLong("SP_REWARD_FREE_VALUE_EXPIRE_TIME", 0);
        if (expireTime != 0) {
            if (System.currentTimeMillis() < expireTime) {
                expired = false;
            } else {
                saveRewardState(0, 0, "", "");
                freeStartTime = 0;
                if (freeChapters != null) {
                    freeChapters.clear();
                    freeChapters = null;
                }
                expired = true;
            }
        } else {
            expired = true;
        }
        if (expired) {
            return false;
        }
        if (rewardPending) {
            String type = "";
            try {
                type = prefs.getString("SP_REWARD_TYPE", "");
            } catch (ClassCastException e) {
                NovelLog.logError("NoveAdRewardManager", e);
            }
            if (TextUtils.isEmpty(type)) {
                return false;
            }
            long freeValue = prefs.getLong("SP_REWARD_FREE_VALUE", 0);
            if ("time".equals(type)) {
                if (freeValue <= 0) {
                    return false;
                }
                // Remaining ms. For example, a 600000 ms reward started 240000 ms ago leaves
                // 360000, which is stored as the new amount.
                long freeTime = freeValue - (System.currentTimeMillis() - freeStartTime);
                if (freeTime <= 0) {
                    saveRewardState(0, 0, "", null);
                    NovelHelper.postEvent(new CacheFlushTask(this));
                    freeStartTime = 0;
                    return false;
                }
                saveRewardState(-1, freeTime, null, null);
            } else if ("chapter".equals(type)) {
                if (TextUtils.isEmpty(chapterId)) {
                    return false;
                }
                String freeChapterString = prefs.getString("SP_REWARD_CURRENT_FREE_CHAPTER", "");
                if (freeChapters == null) {
                    String[] strArr = freeChapterString.split(",");
                    if (strArr == null || strArr.length <= 0) {
                        return false;
                    }
                    List<String> tempStrArr = Arrays.asList(strArr);
                    if (tempStrArr != null && tempStrArr.size() > 0) {
                        freeChapters = new ArrayList<>(tempStrArr);
                    }
                }
                if (TextUtils.isEmpty(chapterId)) {
                    return true;
                } else if (freeChapters != null && freeChapters.contains(chapterId)) {
                    return true;
                } else if (freeChapters != null && freeChapters.size() >= freeValue) {
                    return false;
                } else if (freeChapters != null) {
                    freeChapters.add(chapterId);
                    saveRewardState(-1, -1, null, TextUtils.join(",", freeChapters));
                }
            } else {
                return false;
            }
        }
        rewardPending = false;
        return true;
    }

    /**
     * Does nothing unless a reward type is stored. For a time reward, it restarts the free-time
     * clock.
     */
    public void markRewardPending() {
        String type = "";
        try {
            type = prefs.getString("SP_REWARD_TYPE", "");
        } catch (ClassCastException e) {
            NovelLog.logError("NoveAdRewardManager", e);
        }
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if ("time".equals(type)) {
            freeStartTime = System.currentTimeMillis();
        }
        rewardPending = true;
    }

    public static RewardManager getInstance() {
        if (instance == null) {
            synchronized (RewardManager.class) {
                if (instance == null) {
                    instance = new RewardManager();
                }
            }
        }

        return instance;
    }

    /**
     * Writes only the fields given. Passing -1 for a long or null for a string leaves that stored
     * value unchanged.
     */
    public final void saveRewardState(long expireTime, long freeValue, String freeType
            , String chapters) {
        Context context = AppEnv.getAppContext();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (editor == null) {
            return;
        }

        if (expireTime != -1) {
            editor.putLong("SP_REWARD_FREE_VALUE_EXPIRE_TIME", expireTime);
        }
        if (freeValue != -1) {
            editor.putLong("SP_REWARD_FREE_VALUE", freeValue);
        }
        if (freeType != null) {
            editor.putString("SP_REWARD_TYPE", freeType);
        }
        if (chapters != null) {
            editor.putString("SP_REWARD_CURRENT_FREE_CHAPTER", chapters);
        }
        editor.apply();
    }

    public void startReward(String type, long value) {
        // 24 * 60 * 60 * 1000 = 86400000 ms, so the reward expires one day after it starts. The
        // stored chapter list is left as is, while the in-memory list restarts empty.
        saveRewardState(System.currentTimeMillis() + 24 * 60 * 60 * 1000, value, type, null);
        if (type.equals("time")) {
            freeStartTime = System.currentTimeMillis();
        } else if (type.equals("chapter")) {
            freeChapters = new ArrayList<>();
        }
        rewardPending = false;
    }

    /**
     * The next getInstance builds a fresh object that has lost the start time, pending flag and
     * chapter list, but the stored preferences remain.
     */
    public void releaseInstance() {
        instance = null;
    }
}
