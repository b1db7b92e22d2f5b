package app.shelf.tts;

import serial.annotation.SerializedName2;

public class TtsPolicy {
    @SerializedName2("gid")
    public String groupId;

    @SerializedName2("is_forbid_tts")
    public String ttsForbidFlag;

    @SerializedName2("forbid_tts_text")
    public String forbidTtsText;

    /**
     * Only the exact string "1" forbids TTS; null, empty or other values allow it.
     */
    public boolean isTtsForbidden() {
        return "1".equals(this.ttsForbidFlag);
    }
}
