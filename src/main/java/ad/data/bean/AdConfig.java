/*
 * Parses a server ad configuration JSON into a list of AdInfo entries and an optional RewardInfo.
 * As a side effect it stores the "force_strategy" object as text in the app's default shared
 * preferences, and it records the current time as a first-get protect time when AdSettings reports
 * zero. Any JSONException ends parsing silently. Fields not yet reached stay null, and the
 * preference writes that come later are skipped.
 */
package ad.data.bean;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.novel.reader.AdSettings;
import app.browser.bridge.AppEnv;

public class AdConfig {

	public List<AdInfo> adInfos;

	public RewardInfo rewardInfo;

	/**
	 * A null config leaves both fields null. "locCode" is read, but its value is discarded.
	 */
	public AdConfig(JSONObject config) {
		if (config == null) {
			return;
		}

		try {
			config.optString("locCode");
			// getJSONArray throws when "adInfo" is missing or is not an array. Control then jumps
			// to the catch with adInfos still null, so no reward info is read and no preference is
			// written.
			JSONArray array = config.getJSONArray("adInfo");
			adInfos = new ArrayList<>();
			for (int i = 0; i < array.length(); ++i) {
				JSONObject object = array.getJSONObject(i);
				AdInfo adInfo = new AdInfo(object);
				adInfos.add(adInfo);
			}

			JSONObject rewardInfoObject = config.optJSONObject("reward_info");
			if (rewardInfoObject != null) {
				rewardInfo = new RewardInfo(rewardInfoObject);
			}

			JSONObject forceStrategyObject = config.optJSONObject("force_strategy");
			// When "force_strategy" is missing or is not an object, an empty string is stored,
			// which replaces any strategy saved by an earlier config.
			String forceStrategyText = forceStrategyObject == null ? "" : forceStrategyObject.toString();
			SharedPreferences pref =
					PreferenceManager.getDefaultSharedPreferences(AppEnv.getAppContext());
			SharedPreferences.Editor editor = pref.edit();
			String KEY_NOVEL_VIDEO_FORCE_STRATEGY = "novel_video_force_strategy";
			editor.putString(KEY_NOVEL_VIDEO_FORCE_STRATEGY, forceStrategyText);
			editor.apply();

			long protectTs = AdSettings.getVideoForceFirstGetProtectTime();
			// Zero is treated here as "not yet recorded". The current time is written only while
			// the stored value is still zero, so later configs keep the first timestamp.
			if (protectTs == 0) {
				long now = System.currentTimeMillis();
				pref = PreferenceManager.getDefaultSharedPreferences(AppEnv.getAppContext());
				editor = pref.edit();
				String KEY_NOVEL_VIDEO_FORCE_FIRST_GET_PROTECT_TIME = "novel_video_force_first_get_protect_time";
				editor.putLong(KEY_NOVEL_VIDEO_FORCE_FIRST_GET_PROTECT_TIME, now);
				editor.apply();
			}
		} catch (JSONException ignored) {
		}
	}

	/**
	 * Leaves adInfos and rewardInfo null.
	 */
	public AdConfig() {
	}
}
