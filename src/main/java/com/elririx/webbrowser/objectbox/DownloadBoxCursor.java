/*
 * Writes DownloadBox entities to an ObjectBox store. put sends the name and URL strings, an int
 * status and a double content length to the native collect call, then writes the returned id back
 * into the entity. The factory creates the cursor for a transaction, and DownloadBox_ supplies the
 * property ids and the id getter.
 */
package com.elririx.webbrowser.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "DownloadBox".
 */
public final class DownloadBoxCursor extends Cursor<DownloadBox> {
    private final static DownloadBox_.DownloadBoxIdGetter ID_GETTER = DownloadBox_.__ID_GETTER;

    /**
     * Property ids come from DownloadBox_ and tell collect313311 which stored property each value
     * fills.
     */
    private final static int __ID_downloadname = DownloadBox_.downloadname.id;
    private final static int __ID_downloadurl = DownloadBox_.downloadurl.id;
    private final static int __ID_downloaStatus = DownloadBox_.downloaStatus.id;
    private final static int __ID_contentLength = DownloadBox_.contentLength.id;

    public DownloadBoxCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DownloadBox_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DownloadBox entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(DownloadBox entity) {
        String downloadname = entity.getDownloadname();
        // A null name is passed with property id 0, so that slot is left unused.
        int __id1 = downloadname != null ? __ID_downloadname : 0;

        String downloadurl = entity.getDownloadurl();
        int __id2 = downloadurl != null ? __ID_downloadurl : 0;

        long __assignedId = collect313311(cursor, entity.getId(), 3,
                __id1, downloadname, __id2, downloadurl, 0, null, 0, null, __ID_downloaStatus, entity.getDownloaStatus(),
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __ID_contentLength, entity.getContentLength());
        // The returned id is written back so that the next put updates the same record.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<DownloadBox> {
        @Override
        public Cursor<DownloadBox> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // The store calls this with its transaction and native cursor handle.
            return new DownloadBoxCursor(tx, cursor, boxStore);
        }
    }
}
