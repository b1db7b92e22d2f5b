/*
 * Static helpers that keep novel reader state in SharedPreferences: auto-buy and pay-failure flags
 * and a one-time preset flag in named files, cloud-sync markers and the uid in "cloudsync", ad-tip
 * and forced-video counters in the default preferences, and per-account task results in a
 * caller-named file. Book types live as one Gson-encoded string map under "novel_book_type_map";
 * loadStringMap reads it and saveMap writes it back, so putBookType and saveBookTypes rewrite the
 * whole map each time. Every write here uses apply(), so the new value is visible to readers in
 * this process before it reaches disk.
 */
package app.novel.reader;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.novel.detail.NovelLog;
import app.browser.bridge.AppEnv;
import com.google.gson.Gson;
import novel.util.NovelUtils;

public abstract class AdSettings {
    /**
     * Written to the same file and key that isAutoBuy reads, so the change shows there at once.
     */
    public static void setAutoBuyStatus(boolean z) {
        SharedPreferences sp = AppEnv.getAppContext().getSharedPreferences("com.baidu.searchbox.novel",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("novel_auto_buy_status", z);
        editor.apply();
    }

    /**
     * Remembers that the last automatic chapter purchase failed; kept beside the auto-buy status.
     */
    public static void setAutoPayFailed(boolean failed) {
        SharedPreferences sp = AppEnv.getAppContext().getSharedPreferences("com.baidu.searchbox.novel",
                Context.MODE_PRIVATE);
        sp.edit().putBoolean("novel_auto_pay_failed", failed).apply();
    }

    /**
     * Returns false until setAutoBuyStatus has stored a value.
     */
    public static boolean isAutoBuy() {
        SharedPreferences sp = AppEnv.getAppContext().getSharedPreferences("com.baidu.searchbox.novel",
                Context.MODE_PRIVATE);
        return sp.getBoolean("novel_auto_buy_status", false);
    }

    /**
     * Marks the caller-given key as synced in "cloudsync"; nothing is written while the device id
     * is "anonymous", so isCloudSynced keeps returning false for that key.
     */
    public static void markCloudSynced(String str) {
        if (TextUtils.equals(NovelUtility.getDeviceId(), "anonymous")) {
            return;
        }
        SharedPreferences sp = AppEnv.getAppContext().getSharedPreferences("cloudsync", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(str, true);
        editor.apply();
    }

    /**
     * Copies the device id into "cloudsync" under "uid" unless it is "anonymous"; an
     * OutOfMemoryError is swallowed after asking for a GC, leaving any earlier uid in place.
     */
    public static void saveUid() {
        try {
            if (TextUtils.equals(NovelUtility.getDeviceId(), "anonymous")) {
                return;
            }
            SharedPreferences sp = AppEnv.getAppContext().getSharedPreferences("cloudsync", 0);
            SharedPreferences.Editor editor = sp.edit();
            String deviceId = NovelUtility.getDeviceId();
            editor.putString("uid", deviceId);
            editor.apply();
        } catch (OutOfMemoryError e) {
            System.gc();
        }
    }

    /**
     * Decodes the JSON stored under the given key in the default preferences as a string map, with
     * Gson using the type from StringMapTask.getType(). Returns a new empty map when the key is
     * absent and null when reading or parsing throws, so callers must handle both cases.
     */
    public static Map<String, String> loadStringMap(String str) {
        HashMap hashMap;
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AppEnv.getAppContext());
            hashMap = new HashMap();
            String string = sp.getString(str, null);
            if (string != null) {
                Gson codec = new Gson();
                return (Map) codec.fromJson(string, new StringMapTask().getType());
            }
            return hashMap;
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.getMessage());
            return null;
        }
    }

    /**
     * Falls back to "anonymous" when saveUid has stored nothing, the same value the sync methods
     * treat as no user.
     */
    public static String getUid() {
        SharedPreferences sp = AppEnv.getAppContext().getSharedPreferences("cloudsync", 0);
        return sp.getString("uid", "anonymous");
    }

    /**
     * Joins the parts as "novel_<name>_<str2>" and hashes its bytes with NovelUtils.md5Hex; for
     * example, name "b1" and str2 "c2" hash the string "novel_b1_c2".
     */
    public static String buildNovelKey(String name, String str2) {
        String str = "novel_" + name + "_" + str2;
        byte[] arr = str.getBytes();
        return NovelUtils.md5Hex(arr, false);
    }

    /**
     * 设置免广告弹窗次数
     */
    public static void setAdAuthTipsCount(int i) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AppEnv.getAppContext());
        SharedPreferences.Editor editor = sp.edit();
        String adAuthTips = "novel_buy_free_ad_auth_tips_count_tick";
        // Read back by getAdAuthTipsCount, which returns 0 before the first write.
        editor.putInt(adAuthTips, i);
        editor.apply();
    }

    public static void saveBookTypes(LongSparseArray<String> mapIdType) {
        if (mapIdType != null && mapIdType.size() > 0) {
            Map<String, String> bookTypeMap = loadStringMap("novel_book_type_map");
            // A failed load yields null; starting from an empty map then means saveMap replaces
            // the unreadable stored value.
            if (bookTypeMap == null) {
                bookTypeMap = new HashMap<String, String>();
            }
            for (int i = 0; i < mapIdType.size(); i++) {
                Long bid = mapIdType.keyAt(i);
                String type = mapIdType.get(bid);
                // Ids become string keys, so 42L is stored as "42", and an id already present gets
                // its type overwritten.
                bookTypeMap.put(String.valueOf(bid), type);
            }
            saveMap("novel_book_type_map", bookTypeMap);
        }
    }

    /**
     * Stores a task result for the current account as one JSON object keyed by the account id,
     * keeping the other task's saved result: saving "read" carries over "tts" and saving "tts"
     * carries over "read", while any other task name keeps only its own entry. For example, saving
     * "read" with a saved tts result gives {"tts":{...},"read":"{...}","is_new_user":true}.
     * Nothing is written without an app context or account id.
     */
    public static void saveTaskResult(String prefFileName, String taskName, JSONObject jSONObject, boolean z) {
        String currentAccountId = NovelUtility.getCurrentAccountId();
        if (AppEnv.getAppContext() == null || TextUtils.isEmpty(currentAccountId)) {
            return;
        }

        SharedPreferences sharedPreferences = AppEnv.getAppContext().getSharedPreferences(prefFileName, 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // The carried-over results are always loaded from "pref_new_user", whatever prefFileName
        // is.
        JSONObject readJsonObject = loadTaskResult("pref_new_user", "read");
        JSONObject ttsJsonObject = loadTaskResult("pref_new_user", "tts");
        JSONObject jSONObject2 = new JSONObject();
        try {
            if (ttsJsonObject != null && TextUtils.equals(taskName, "read")) {
                jSONObject2.put("tts", ttsJsonObject);
            } else if (readJsonObject != null && TextUtils.equals(taskName, "tts")) {
                jSONObject2.put("read", readJsonObject);
            }
            // The new result is stored as its string form; loadTaskResult parses it back into a
            // JSONObject.
            jSONObject2.put(taskName, jSONObject.toString());
            jSONObject2.put("is_new_user", z);
        } catch (Exception e) {
            Log.e("NovelSharedPrefHelper", "set task sp error:" + e.getMessage());
        }
        edit.putString(currentAccountId, jSONObject2.toString());
        edit.apply();
    }

    /**
     * Serializes the map with Gson into one string under the given key in the default preferences.
     * Null or empty maps are ignored, so this cannot clear a stored map, and a serialization error
     * is logged with nothing written.
     */
    public static <T, E> void saveMap(String parm, Map<T, E> hashMap) {
        if (hashMap != null) {
            try {
                if (hashMap.isEmpty() || hashMap.size() < 1) {
                    return;
                }
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AppEnv.getAppContext());
                SharedPreferences.Editor edt = sp.edit();
                Gson cd = new Gson();
                String jsonMap = cd.toJson(hashMap);
                edt.putString(parm, jsonMap);
                edt.apply();
            } catch (Exception e) {
                String e2 = e.getMessage();
                NovelLog.logErrorMessage(e2);
            }
        }
    }

    public static void saveSyncResult(JSONObject jSONObject) {
        SharedPreferences sp = AppEnv.getAppContext().getSharedPreferences("pref_new_user", 0);
        SharedPreferences.Editor edt = sp.edit();
        // A null result is stored as an empty string rather than removing the key.
        String jsonSync = jSONObject == null ? "" : jSONObject.toString();
        edt.putString("sync_result", jsonSync);
        edt.apply();
    }

    public static boolean isCloudSynced(String str) {
        SharedPreferences sp = AppEnv.getAppContext().getSharedPreferences("cloudsync", 0);
        return sp.getBoolean(str, false);
    }

    /**
     * Looks the id up in the stored book type map; an empty id, an empty or unreadable map, or an
     * unknown id all give null.
     */
    public static String getBookType(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        Map<String, String> bookTypeMap = loadStringMap("novel_book_type_map");
        return (bookTypeMap == null || bookTypeMap.isEmpty()) ? null : bookTypeMap.get(str);
    }

    /**
     * Reads the current account's saved object, takes its taskName entry and parses that as JSON.
     * Returns null without an app context or account id, when nothing is saved, or when the entry
     * is missing or not JSON, the last two being logged.
     */
    public static JSONObject loadTaskResult(String prefFileName, String taskName) {
        String currentAccountId = NovelUtility.getCurrentAccountId();
        if (AppEnv.getAppContext() == null || TextUtils.isEmpty(currentAccountId)) {
            return null;
        }
        SharedPreferences sharedPreferences = AppEnv.getAppContext().getSharedPreferences(prefFileName, 0);
        String emptyString = sharedPreferences.getString(currentAccountId, "");
        try {
            if (!TextUtils.isEmpty(emptyString)) {
                JSONObject jSONObject

                        = new JSONObject(emptyString);
                jSONObject = new JSONObject(jSONObject.getString(taskName));
                return jSONObject;
            }
        } catch (Exception e) {
            Log.e("NovelSharedPrefHelper", "get task sp error:" + e.getMessage());
        }
        return null;
    }

    public static void setAdAuthTipsLastShowCount(int i) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AppEnv.getAppContext());
        SharedPreferences.Editor editor = sp.edit();
        String str = "novel_buy_free_ad_auth_tips_last_show_count_in_1_week";
        // Read back by getAdAuthTipsLastShowCount, which returns 0 before the first write.
        editor.putInt(str, i);
        editor.apply();
    }

    /**
     * Fetches the app context without using it and always returns true.
     */
    public static boolean prepareNovel() {
        AppEnv.getAppContext();
        return true;
    }

    /**
     * Adds or replaces one id's type in the stored map; an empty id is ignored, and an unreadable
     * map is replaced by a fresh one holding just this entry.
     */
    public static void putBookType(String str, String str2) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        Map<String, String> map = loadStringMap("novel_book_type_map");
        if (map == null) {
            map = new HashMap();
        }
        map.put(str, str2);
        saveMap("novel_book_type_map", map);
    }

    public static int getAdAuthTipsCount() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AppEnv.getAppContext());
        return sp.getInt("novel_buy_free_ad_auth_tips_count_tick", 0);
    }

    /**
     * 一周内首次弹出的时间戳
     */
    public static long getAdAuthTipsFirstShowTime() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AppEnv.getAppContext());
        return sp.getLong("novel_buy_free_ad_auth_tips_first_show_time_in_1_week", 0);
    }

    public static void setEvaVideoState(String state) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AppEnv.getAppContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("novel_eva_video_state", state);
        editor.apply();
    }

    public static int getAdAuthTipsLastShowCount() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AppEnv.getAppContext());
        return sp.getInt("novel_buy_free_ad_auth_tips_last_show_count_in_1_week", 0);
    }

    public static boolean hasPresetNovel() {
        SharedPreferences sp = AppEnv.getAppContext()
                .getSharedPreferences("novel_one_time_flags", Context.MODE_PRIVATE);
        // False until setPresetNovel runs; the flag lives in its own "novel_one_time_flags" file.
        return sp.getBoolean("has_preset_novel", false);
    }

    public static long getVideoForceFirstGetProtectTime() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AppEnv.getAppContext());
        // Defaults to 0 when never stored, like the other forced-video values below.
        return sp.getLong("novel_video_force_first_get_protect_time", 0);
    }

    /**
     * 24小时内强制广告的首次播放时间
     */
    public static long getVideoForceFirstShowTime() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AppEnv.getAppContext());
        return sp.getLong("novel_video_force_first_show_time_in_24_hour", 0);
    }

    /**
     * 获取一天内，播放强制广告的次数
     */
    public static int getVideoForceLastShowCount() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AppEnv.getAppContext());
        return sp.getInt("novel_video_force_last_show_count_in_24_hour", 0);
    }

    /**
     * 强制广告上次的播放时间戳
     */
    public static long getVideoForceLastShowTime() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AppEnv.getAppContext());
        return sp.getLong("novel_video_force_last_show_time", 0);
    }

    /**
     * Writes true only; no method in this class sets the flag back to false.
     */
    public static void setPresetNovel() {
        SharedPreferences.Editor editor = AppEnv.getAppContext()
                .getSharedPreferences("novel_one_time_flags", Context.MODE_PRIVATE).edit();
        editor.putBoolean("has_preset_novel", true);
        editor.apply();
    }

}
