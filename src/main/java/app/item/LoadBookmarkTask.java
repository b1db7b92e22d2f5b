/*
 * Reads the bookmark file on a background thread and stores the parsed list in data and a builder
 * from it in model. An IOException is swallowed, which leaves model null. Message 1 is always
 * posted, so queued tasks can run.
 */
package app.item;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;


public class LoadBookmarkTask implements Runnable {
    public final BookmarkManager manager;
    public final File file;

    public LoadBookmarkTask(BookmarkManager manager, File file) {
        this.manager = manager;
        this.file = file;
    }

    @Override
    public void run() {
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(file);
            manager.data = ItemList.PARSER.parseFrom(fin);
            manager.model = manager.data.toBuilder();
        } catch (IOException ignored) {
        } finally {
            try {
                if (fin != null) fin.close();
            } catch (IOException exception) {}
            manager.handler.obtainMessage(1).sendToTarget();
        }
    }
}
