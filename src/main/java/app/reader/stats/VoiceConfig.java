/*
 * Parses one text-to-speech voice entry from JSON into public fields. VoiceSettings.loadConfigs
 * uses it for the multi-role voice and for the online and offline voice lists.
 */
package app.reader.stats;

import org.json.JSONObject;

public class VoiceConfig {
    public String displayName;
    public String displayNameOff;
    public String modelName;
    public int onlineId;
    public String ubcSourceOffline;
    public String ubcSourceOnline;
    public int useMultiSplit;

    /**
     * Returns null only for a null object. Top-level keys are read with opt getters, so a missing
     * key gives "" or 0 rather than throwing.
     */
    public static VoiceConfig fromJson(JSONObject object) {
        if (object == null) {
            return null;
        }
        VoiceConfig config = new VoiceConfig();
        try {
            config.displayName = object.optString("display_name");
            config.modelName = object.optString("model_name");
            config.onlineId = object.optInt("online_id");
            config.displayNameOff = object.optString("display_name_off");
            // If ext is absent, optJSONObject returns null and the next line throws. The catch
            // then returns the config with only the four top-level fields set.
            JSONObject ext = object.optJSONObject("ext");
            config.ubcSourceOnline = ext.optString("ubc_source_online");
            config.ubcSourceOffline = ext.optString("ubc_source_offline");
            // use_multi_split becomes 0 when absent.
            config.useMultiSplit = ext.optInt("use_multi_split", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }
}
