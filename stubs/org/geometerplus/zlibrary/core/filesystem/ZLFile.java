// Stand-in for the reading engine's file abstraction (ZLFile): a plain file path.
package org.geometerplus.zlibrary.core.filesystem;

import java.io.File;

public class ZLFile {
    private final String path;

    protected ZLFile(String path) {
        this.path = path;
    }

    public static ZLFile createFileByPath(String path) {
        return path == null ? null : new ZLFile(path);
    }

    /** A file: URL or a plain path. */
    public static ZLFile createFileByUrl(String url) {
        if (url == null) {
            return null;
        }
        return new ZLFile(url.startsWith("file://") ? url.substring("file://".length()) : url);
    }

    public String getPath() {
        return path;
    }

    public boolean exists() {
        return new File(path).exists();
    }
}
