/*
 * Runnable that works through a map of gid to download id. For each pair it deletes the matching
 * download rows, then removes that download id from the download store. Each NovelBookManager step
 * sets chapterDataRefresh before it acts. Negative ids skip the row delete, and a negative
 * download id also skips the store delete.
 */
package app.novel.freeread;

import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import app.novel.sdk.business.detail.download.DeleteDownloadTask;
import app.bookshelf.db.task.NovelBookManager;
import app.novel.sdk.common.util.io.IoUtils;
import app.provider.download.DownloadColumn;
import app.browser.bridge.AppEnv;
import app.db.task.async.SelectionBuilder;

public class SameGidItemDeleter implements Runnable {
    /**
     * Values must be non-null, because each one is unboxed below.
     */
    public final HashMap<Long, Long> gidToDownloadId;

    @Override
    public void run() {
        for (Long gid : this.gidToDownloadId.keySet()) {
            Long downloadId = this.gidToDownloadId.get(gid);
            NovelBookManager bookManager = NovelBookManager.getInstance();
            long gidValue = gid;
            long downloadIdValue = downloadId;
            bookManager.chapterDataRefresh = true;
            // Both ids must be non-negative for the row delete; for example, gid 5 with download
            // id -1 skips it.
            if (gidValue >= 0L && downloadIdValue >= 0L) {
                StringBuilder builder = new StringBuilder();
                // Builds a selection of the form gid = ? AND download_id = ?, whose placeholders
                // are bound from selectionArgs in that same order.
                StringBuilder gidClause = SelectionBuilder.appendClause(DownloadColumn.gid, builder,
                        " = ?  AND ");
                String selection = SelectionBuilder.build(bookManager,
                        SelectionBuilder.appendClause(DownloadColumn.download_id, gidClause, " = ? "));
                String[] selectionArgs = {String.valueOf(gidValue), String.valueOf(downloadIdValue)};
                bookManager.execute(new DeleteDownloadTask(bookManager, selection, selectionArgs), null);
            }
            // Checked on its own, so a negative gid with a valid download id still removes the
            // store entry.
            if (downloadId >= 0L) {
                NovelBookManager downloadManager = NovelBookManager.getInstance();
                long[] downloadIds = {downloadId};
                downloadManager.chapterDataRefresh = true;
                try {
                    if (downloadIds.length != 0) {
                        new ArrayList<>();
                        downloadManager.downloadStore.delete(downloadIds);
                    }
                } finally {
                    IoUtils.closeQuietly((Cursor) null);
                }
            }
            // Logs each processed pair only in debug builds.
            if (AppEnv.isDebug) {
                Log.d(BookShelfManager.TAG, "del same gid item success gid = " + gid + " downloadId = " + downloadId);
            }
        }
    }

    public SameGidItemDeleter(BookShelfManager bookShelfManager, HashMap<Long, Long> hashMap) {
        this.gidToDownloadId = hashMap;
    }
}
