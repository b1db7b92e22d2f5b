/*
 * Loads for an ad page report back here: a result with a catalog makes the reader page adapter
 * fill the ad page at the catalog's page index. A null result, a missing catalog or any error only
 * writes a debug log.
 */
package app.ixletia.adapter;

import app.reader.manager.ChapterExtra;
import app.reader.state.LoadCallback;
import app.reader.stats.ReaderLog;
import app.util.text.builder.TextBuilder;

public class AdInsertCallback implements LoadCallback {
    public final ReaderPageAdapter adapter;

    public AdInsertCallback(ReaderPageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object data) {
        ChapterExtra extra = (ChapterExtra) data;
        // pageIndex is read only after this check, so a missing catalog ends the call before any
        // adapter change.
        if (extra == null || extra.catalog == null) {
            ReaderLog.debug("IxleTiaRcvAdapter", "adapterInsertAdPage onError:" + 2 + "-data is null");
            return;
        }

        ReaderLog.debug("IxleTiaRcvAdapter", TextBuilder.start("adapterInsertAdPage onSuccess:").append(extra.catalog.pageIndex).toString());
        adapter.fillAdPage(extra.catalog.pageIndex);
    }

    @Override
    public void onError(int errno, String errmsg) {
        ReaderLog.debug("IxleTiaRcvAdapter", "adapterInsertAdPage onError:" + errno + "-" + errmsg);
    }
}
