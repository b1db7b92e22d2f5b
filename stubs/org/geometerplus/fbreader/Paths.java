// Stand-in for the reading engine's storage paths (Paths).
package org.geometerplus.fbreader;

import java.io.File;

public final class Paths {
    /** Supplies the root folder the engine keeps its files under. */
    public interface a {
        String getPath();
    }

    /** A directory setting. */
    public static final class DirectoryOption {
        private final String path;

        DirectoryOption(String path) {
            this.path = path;
        }

        /** The directory path. */
        public String b() {
            return path;
        }
    }

    public static a pathCallback;
    public static String booksDirectory = "/Books";

    private Paths() {
    }

    private static String root() {
        String root = pathCallback != null ? pathCallback.getPath() : null;
        return root != null && !root.isEmpty() ? root : System.getProperty("java.io.tmpdir");
    }

    public static String cacheDirectory() {
        return root() + File.separator + "cache";
    }

    public static String getFileName(String directory, String name) {
        return directory + File.separator + name;
    }

    public static DirectoryOption BooksDirectoryOption() {
        return new DirectoryOption(root() + booksDirectory);
    }

    public static DirectoryOption FontsDirectoryOption() {
        return new DirectoryOption(root() + File.separator + "Fonts");
    }

    public static DirectoryOption TempFilesDirectoryOption() {
        return new DirectoryOption(root() + File.separator + "tmp");
    }
}
