package novel.piratedsite;

import serial.annotation.SerializedName2;

public class PiratedResponse {
    @SerializedName2("novel")
    public PiratedNovelInfo novel;

    public class PiratedNovelInfo {
        @SerializedName2("hijackgid")
        public String hijackGid;
        @SerializedName2("hijackid")
        public String hijackId;
    }

    public String getHijackGid() {
        PiratedNovelInfo piratedNovelInfo = this.novel;
        if (piratedNovelInfo == null || piratedNovelInfo.hijackGid == null) {
            return null;
        }
        return this.novel.hijackGid;
    }

    public String getHijackGidIfValid() {
        PiratedNovelInfo piratedNovelInfo = this.novel;
        if (piratedNovelInfo == null || piratedNovelInfo.hijackId == null) {
            return null;
        }
        return this.novel.hijackGid;
    }
}
