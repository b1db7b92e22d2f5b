/*
 * Keeps one shared TTS setting, a legality flag and a speaker name, updated from a JSON object and
 * read back when building a click-statistics record, so the record reflects the latest update.
 */
package novel.shelf.guide;

import android.text.TextUtils;

import org.json.JSONObject;

import app.novel.pay.preview.PayStatsHelper;

public class TtsConfig {
    public static TtsConfig instance;
    public boolean isLegal = true;
    public String ttsSpeaker;

    public static TtsConfig getInstance() {
        if (instance == null) {
            synchronized (TtsConfig.class) {
                // The second null check inside the lock stops a thread that waited on the lock
                // from replacing an instance another thread just created.
                if (instance == null) {
                    instance = new TtsConfig();
                }
            }
        }
        return instance;
    }

    public void updateFromJson(Object json) {
        if (json != null && (json instanceof JSONObject)) {
            if (((JSONObject) json).has("isLegal")) {
                boolean isLegal = ((JSONObject) json).optBoolean("isLegal", true);
                this.isLegal = isLegal;
            }
            if (((JSONObject) json).has("ttsSpeaker")) {
                String speaker = ((JSONObject) json).optString("ttsSpeaker", "");
                // Only the first speaker received is kept.
                if (TextUtils.isEmpty(ttsSpeaker)) {
                    ttsSpeaker = speaker;
                }
            }
        }
    }

    public JSONObject toStatJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "click");
            jsonObject.put("page", "ttstone");
            jsonObject.put("from", isLegal ? "novel" : "novel_encode");
            jsonObject.put("value", PayStatsHelper.getFrom());
            // When ttsSpeaker is null, org.json's put drops the "source" key.
            jsonObject.put("source", ttsSpeaker);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
