package novel.app.reader.data.pirated.api;

import ad.data.bean.ChapterInfo;

/**
 * The novel API's answer to "piratedcontent": one chapter of a pirated-site book.
 */
public class ChapterApiResult {
    public ChapterInfo data;

    public ChapterInfo getData() {
        return data;
    }
}
