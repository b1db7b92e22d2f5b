/*
 * Saves the manager's whole bookmark list after an addition, on a worker thread. It writes the
 * current model to a ".tmp" sibling, then renames that over the bookmark file. It posts message 2
 * in every case, so BookmarkHandler can start the next queued task.
 */
package app.item;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AddBookmarkTask implements Runnable {
    public final BookmarkManager manager;

    public AddBookmarkTask(BookmarkManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        FileOutputStream fout = null;
        File file = new File(manager.filePath);
        try {
            File temp = new File(manager.filePath + ".tmp");
            fout = new FileOutputStream(temp);
            ItemList data = manager.model.build();
            fout.write(data.toByteArray());
            fout.flush();
            fout.close();
            // A failed rename becomes an IOException, which is printed, and the old file stays in
            // place.
            if (!temp.renameTo(file)) {
                throw new IOException("Could not replace " + file);
            }
        } catch (IOException exception) {
            exception.printStackTrace();
        } finally {
            try {
                fout.close();
            } catch (Exception exception) {}
            manager.handler.obtainMessage(2).sendToTarget();
        }
    }
}
