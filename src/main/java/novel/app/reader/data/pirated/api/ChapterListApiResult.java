package novel.app.reader.data.pirated.api;

import ad.data.bean.DownloadBatch;

/**
 * The novel API's answer to "piratedchapter": the catalog of a pirated-site book.
 */
public class ChapterListApiResult {
    public DownloadBatch data;

    public DownloadBatch getData() {
        return data;
    }
}
