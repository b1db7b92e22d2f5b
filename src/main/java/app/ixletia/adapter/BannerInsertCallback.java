/*
 * Handles the result of a banner load. A chapter extra with a catalog posts a BannerInsertTask,
 * which decides whether the banner goes in. Invalid data or an error only writes a debug log.
 */
package app.ixletia.adapter;

import app.reader.ixletia.executor.MainThreadExecutor;
import app.reader.manager.ChapterExtra;
import app.reader.state.LoadCallback;
import app.reader.stats.ReaderLog;

public class BannerInsertCallback implements LoadCallback {
    public final ReaderPageAdapter adapter;

    public BannerInsertCallback(ReaderPageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object data) {
        ChapterExtra extra = (ChapterExtra) data;
        if (extra != null && extra.catalog != null) {
            // The adapter is not touched here; all changes happen inside the posted task.
            MainThreadExecutor.post(new BannerInsertTask(this));
        } else {
            ReaderLog.debug("IxleTiaRcvAdapter", "adapterInsertOperateBannerPage: chapterExtra is invalid");
        }
    }

    @Override
    public void onError(int errno, String errmsg) {
        ReaderLog.debug("IxleTiaRcvAdapter", "adapterInsertAdPage onError:" + errno + "-" + errmsg);
    }
}
