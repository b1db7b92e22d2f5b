/*
 * Static helpers for offline book files. They build per-gid directory paths under the books
 * directory or the download directory, count catalog items that have content offsets, and reduce
 * numeric strings to a bucket from 0 to 31. They also delete a directory tree directly or through
 * a background task, and write debug logs under one fixed tag.
 */
package app.novel.reader;

import android.util.Log;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

import org.geometerplus.fbreader.Paths;

import ad.data.bean.CatalogItem;
import app.browser.bridge.AppEnv;
import app.novel.offline.FastClickGuard;
import novel.shelf.guide.NovelHelper;

public abstract class OfflineFileUtils {
    public static final boolean DEBUG;

    static {
        Pattern.compile("([ |\t]*Content-Range[ |\t]*:)(.*)", 2);
        Pattern.compile("([ |\t]*Content-Type[ |\t]*:)(.*)", 2);
        Pattern.compile("[ ]([0-9]*)[-]([0-9]*)", 2);
        DEBUG = AppEnv.isDebug;
    }

    /**
     * Path is the books directory, then "offlinedata", then the id, joined by the platform
     * separator. For example, id 42 gives ".../offlinedata/42".
     */
    public static String getOfflineDataDir(long id) {
        StringBuffer sb = new StringBuffer();
        sb.append(Paths.BooksDirectoryOption().b());
        sb.append(File.separator);
        sb.append("offlinedata");
        sb.append(File.separator);
        sb.append(id);
        return sb.toString();
    }

    public static int countValidChapters(List<CatalogItem> items) {
        if (items == null) {
            return 0;
        }
        int chapNum = 0;
        for (CatalogItem item : items) {
            // An item counts if either offset is non-zero. An entry whose start and end are both 0
            // is skipped.
            if (item.getContentOffsetEnd() != 0 || item.getContentOffsetStart() != 0) {
                chapNum++;
            }
        }
        return chapNum;
    }

    public static String hashBucket(String str) {
        if (str == null || str.isEmpty()) {
            return null;
        }
        // Uses the last six characters, or the whole string if shorter, and keeps the low five
        // bits. "1234567" gives 234567, and 234567 & 31 = 7, so the result is "7". A non-numeric
        // tail makes Integer.valueOf throw NumberFormatException.
        String mod_s = str.length() >= 6 ? str.substring(str.length() - 6) : str;
        return String.valueOf(Integer.valueOf(mod_s).intValue() & 31);
    }

    public static void deleteGidDirAsync(long gid) {
        // The delete runs off the calling thread through NovelHelper.runAsync, under the task name
        // "DeleteGidDir".
        NovelHelper.runAsync(new DeleteGidDirTask(gid), "DeleteGidDir", 3);
    }

    /**
     * Files are deleted directly. A directory is emptied depth-first before it is deleted itself,
     * because File.delete fails on a non-empty directory. A null listFiles result stops the
     * removal of that directory. The boolean results of delete are not checked.
     */
    public static void deleteRecursively(File f) {
        if (f != null && f.exists()) {
            if (f.isFile()) {
                f.delete();
                return;
            } else if (f.isDirectory()) {
                File[] fileArray = f.listFiles();
                if (fileArray == null) {
                    return;
                }
                for (int i = 0; i < fileArray.length; i++) {
                    deleteRecursively(fileArray[i]);
                }
                f.delete();
                return;
            } else {
                return;
            }
        }
        // Reached only when the file is null or does not exist.
        System.out.println("所删除的文件不存在");
    }

    public static void logDebug(String tag, String method, String detail) {
        if (DEBUG) {
            // Output has the form "[ tag ]   < method >  -- detail --", always under the log tag
            // "NovelDiffUtility".
            Log.d("NovelDiffUtility", "[ " + tag + " ]   < " + method + " >  -- " + detail + " --");
        }
    }

    /**
     * Unlike getOfflineDataDir, this path is FastClickGuard's download directory followed directly
     * by the gid, with no subfolder.
     */
    public static String getDownloadDir(long gid) {
        StringBuffer dir = new StringBuffer();
        dir.append(FastClickGuard.getDownloadDir());
        dir.append(File.separator);
        dir.append(gid);
        return dir.toString();
    }
}
