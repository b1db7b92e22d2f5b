/*
 * Resolves and creates the SDK's cache directories and adds small stream-reading and
 * recursive-delete helpers. getRootCacheDir uses the external cache when storage is mounted or not
 * removable, and falls back to the internal cache. It appends "dpsdk" and memoizes the absolute
 * path in a static field. Each named sub-directory getter goes through getSubDir, which places a
 * child folder under that root and creates it when needed.
 */
package com.bytedance.sdk.dp.proguard.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;

public final class FileUtils {

    /**
     * Allocates one buffer of available() bytes and fills it with a single read call; the stream
     * is closed here only when reading throws, so otherwise the caller still owns it.
     */
    public static byte[] readAll(InputStream is) {
        if (is == null) {
            return null;
        }
        try {
            int length = is.available();
            byte[] data = new byte[length];
            is.read(data);
            return data;
        } catch (Throwable e) {
            StreamUtils.close(is);
        }
        return null;
    }

    public static File getNetDir(Context context) {
        return getSubDir(context, "net");
    }

    public static File getVodDir(Context context) {
        return getSubDir(context, "vod");
    }

    public static File getImgDir(Context context) {
        return getSubDir(context, "img");
    }

    public static File getWebNewsDir(Context context) {
        return getSubDir(context, "web-news");
    }

    public static File getCrashDir(Context context) {
        return getSubDir(context, "crash");
    }

    /**
     * Memoized after the first resolution; later calls return it even when given a null context.
     */
    private static String cacheRoot;

    public static String getRootCacheDir(Context context) {
        if (!TextUtils.isEmpty(cacheRoot)) {
            return cacheRoot;
        }
        if (context == null) {
            return null;
        }
        // External storage counts as usable if it is mounted or cannot be removed.
        boolean mounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable();
        File cacheDir = null;
        if (mounted) {
            cacheDir = context.getExternalCacheDir();
        }
        // getExternalCacheDir can return null, in which case the internal cache directory is used.
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        File dir = new File(cacheDir, "dpsdk");
        // The path is cached before mkdirs runs, so it is kept even if creating the folder fails.
        cacheRoot = dir.getAbsolutePath();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return cacheRoot;
    }

    /**
     * Depth-first: a directory's contents are deleted before the directory itself, because
     * File.delete does not remove a non-empty directory.
     */
    public static void deleteRecursive(File file) {
        if (file != null && file.exists()) {
            if (file.isFile()) {
                try {
                    file.delete();
                } catch (Throwable e) {
                }
            } else {
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    for (File f : files) {
                        if (f.isDirectory()) {
                            deleteRecursive(f);
                        } else {
                            try {
                                f.delete();
                            } catch (Throwable e) {
                            }
                        }
                    }
                }
                try {
                    file.delete();
                } catch (Throwable e) {
                }
            }
        }
    }

    private static File getSubDir(Context context, String name) {
        File file = new File(FileUtils.getRootCacheDir(context), name);
        try {
            if (!file.exists()) {
                // Failures to create the folder are ignored, and the caller gets the File either
                // way.
                file.mkdirs();
            }
        } catch (Throwable e) {
        }
        return file;
    }
}
