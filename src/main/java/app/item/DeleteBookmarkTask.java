/*
 * Saves the manager's whole bookmark list after a removal. It writes the current model to a ".tmp"
 * sibling and renames it over the bookmark file, so the old file is replaced only after a complete
 * write. Failures are printed.
 */
package app.item;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DeleteBookmarkTask implements Runnable {
    public final BookmarkManager manager;

    public DeleteBookmarkTask(BookmarkManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        FileOutputStream fout = null;
        try {
            File file = new File(manager.filePath);
            File temp = new File(manager.filePath + ".tmp");
            fout = new FileOutputStream(temp);
            ItemList data = manager.model.build();
            fout.write(data.toByteArray());
            fout.flush();
            fout.close();
            if (!temp.renameTo(file)) {
                throw new IOException("Could not replace " + file);
            }
        } catch (IOException exception) {
            exception.printStackTrace();
        } finally {
            try {
                if (fout != null) {
                    fout.close();
                }
            } catch (IOException exception) {}
            // Posted in finally so the queue keeps moving even when writing fails; otherwise state
            // would stay PROCESSING and later tasks would only be queued.
            manager.handler.obtainMessage(3).sendToTarget();
        }
    }
}
