package app.novel.sdk.common.util.io;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closing streams, files and cursors where a failure to close changes nothing for the caller.
 */
public final class IoUtils {

    private IoUtils() {
    }

    /** Closes it unless null, ignoring an IOException. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
