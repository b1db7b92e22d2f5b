/*
 * Runnable that deletes one gid's offline data directory and everything under it when run.
 */
package app.novel.reader;

import java.io.File;

public final class DeleteGidDirTask implements Runnable {
    public final long gid;

    public DeleteGidDirTask(long gid) {
        this.gid = gid;
    }

    @Override
    public void run() {
        String offlineDataDir = OfflineFileUtils.getOfflineDataDir(gid);
        // Deletion is recursive because a directory can only be removed once it is empty.
        OfflineFileUtils.deleteRecursively(new File(offlineDataDir));
    }
}
