/*
 * Sends TTS voice diagnostics as JSON text through StatsReporter.sendLog. Each method fills
 * module, code, step and info, with fixed module and step names per method, and one lazily created
 * instance is shared through getInstance.
 */
package app.novel.tts.reward.stats;

import org.json.JSONObject;

import app.novel.detail.recommend.StatsReporter;

public class TtsVoiceReporter {
    public void reportDisable(String gid, String code) {
        JSONObject extInfo = new JSONObject();
        // put failures are ignored, so whatever fields were filled before the failure are still
        // sent; a null code or gid simply leaves that key out.
        try {
            extInfo.put("module", "tts_voice_disable");
            extInfo.put("code", code);
            extInfo.put("step", "disable");
            extInfo.put("info", gid);
        } catch (Exception ignored) {
        }
        StatsReporter.getInstance().sendLog(extInfo.toString());
    }

    public void reportDuration(String info, String code) {
        JSONObject extInfo = new JSONObject();
        try {
            extInfo.put("module", "tts_voice_duration");
            extInfo.put("code", code);
            extInfo.put("step", "duration");
            extInfo.put("info", info);
        } catch (Exception ignored) {
        }
        StatsReporter.getInstance().sendLog(extInfo.toString());
    }


    public static TtsVoiceReporter instance;

    /**
     * Same double-checked lazy creation as the other singletons in this package.
     */
    public static TtsVoiceReporter getInstance() {
        if (instance == null) {
            synchronized (TtsVoiceReporter.class) {
                if (instance == null) {
                    instance = new TtsVoiceReporter();
                }
            }
        }
        return instance;
    }
}
