package novel.app.reader.data.pirated.api;

import com.google.gson.annotations.SerializedName;

import app.reader.manager.ChapterExtra;

/**
 * The novel API's answer to "piratedcontentextra": the extras (ad banner, popup, speech ad) shown
 * with a pirated-site chapter.
 */
public class ChapterExtraApiResult {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("extra")
        public ChapterExtra chapterExtra;

        public ChapterExtra getChapterExtra() {
            return chapterExtra;
        }
    }
}
