/*
 * Gson-mapped TTS policy for a group; isTtsForbidden is true only for the exact string "1", so
 * null or "true" both read as allowed.
 */
package app.shelf.tts;

import com.google.gson.annotations.SerializedName;

public class TtsPolicy {
    @SerializedName("gid")
    public String groupId;

    @SerializedName("is_forbid_tts")
    public String ttsForbidFlag;

    @SerializedName("forbid_tts_text")
    public String forbidTtsText;

    public boolean isTtsForbidden() {
        return "1".equals(this.ttsForbidFlag);
    }
}
