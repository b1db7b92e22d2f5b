/*
 * Gson model of a reply whose novel object carries hijackgid and hijackid strings. Both getters
 * return null when the novel object or the field itself is absent.
 */
package novel.piratedsite;

import com.google.gson.annotations.SerializedName;

public class PiratedResponse {
    @SerializedName("novel")
    public PiratedNovelInfo novel;

    public class PiratedNovelInfo {
        @SerializedName("hijackgid")
        public String hijackGid;
        @SerializedName("hijackid")
        public String hijackId;
    }

    public String getHijackGid() {
        PiratedNovelInfo piratedNovelInfo = this.novel;
        if (piratedNovelInfo == null || piratedNovelInfo.hijackGid == null) {
            return null;
        }
        return this.novel.hijackGid;
    }

    public String getHijackId() {
        PiratedNovelInfo piratedNovelInfo = this.novel;
        if (piratedNovelInfo == null || piratedNovelInfo.hijackId == null) {
            return null;
        }
        return this.novel.hijackId;
    }
}
