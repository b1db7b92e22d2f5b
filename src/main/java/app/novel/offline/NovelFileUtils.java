/*
 * Moves offline novel data from old storage locations to new ones in two phases, keeping its
 * bookkeeping in the sp_novel SharedPreferences. offlineBooksMove copies each book's download
 * folder, catalog cache folder and text file, then repoints its downloads-provider row at the new
 * text file. After each step succeeds, it appends a gid or old path to one of three JSON lists.
 * deleteOfflineBooks later deletes the recorded originals and drops each entry once handled. Both
 * entry points need storage permission and a worker thread, and callers update each list under its
 * own lock: the class monitor, FOLDER_LOCK or CATALOG_LOCK.
 */
package app.novel.offline;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.text.builder.TextBuilder;
import app.provider.download.DownloadsContract;
import app.browser.bridge.AppEnv;
import app.model.BaseBookInfo;
import app.novel.detail.NovelLog;
import app.novel.sdk.common.util.io.IoUtils;
import app.bookshelf.db.task.NovelBookManager;
import app.novel.reader.OfflineFileUtils;
import ad.data.bean.BookRecord;
import novel.shelf.guide.NovelHelper;
import com.google.gson.Gson;

public abstract class NovelFileUtils {
    /**
     * Keys of the three JSON lists in sp_novel: old text-file paths, gids whose download folder
     * was copied, and gids whose catalog folder was copied.
     */
    private static final String KEY_NOVEL_OFFLINE_BOOK = "Key_novel_offline_book";
    private static final String KEY_NOVEL_OFFLINE_BOOK_GID = "Key_novel_offline_book_gid";
    private static final String KEY_NOVEL_OFFLINE_BOOK_CATALOG_GID = "Key_novel_offline_book_catalog_gid";
    private static final String TAG = "NovelFileUtils";
    /**
     * On API 23 and later, both must be granted for isStorageGranted to return true.
     */
    public static String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * FOLDER_LOCK guards the folder-gid list and CATALOG_LOCK guards the catalog-gid list; the
     * old-path list is guarded by the NovelFileUtils class monitor instead. Holding them is the
     * caller's job, since the record and remove methods take no lock.
     */
    public static Object FOLDER_LOCK = new Object();
    public static Object CATALOG_LOCK = new Object();

    /**
     * Deletes originals in three passes (text files, then download folders, then catalog folders).
     * Each entry is removed from its list after the attempt whether or not the delete succeeded,
     * so a failed delete is not retried.
     */
    public static void deleteOfflineBooks() {
        if (!isStorageGranted()) {
            NovelLog.logDebugWithTag(TAG, "deleteOfflineBooks 无存储权限");
            return;
        }
        // A call on the main thread only logs and returns, deleting nothing; callers must use a
        // worker thread.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            NovelLog.logDebugWithTag(TAG, "deleteOfflineBooks 需要在子线程调用");
            return;
        }
        //delete book txt...
        ArrayList<String> paths = getOfflineBookPaths();
        if (paths != null && paths.size() > 0) {
            for (String path : paths) {
                try {
                    File file = new File(path);
                    // Directories, missing paths and read-only files are skipped, yet the path is
                    // still logged as deleted and removed from the list below.
                    if (file.exists() && file.isFile()
                            && file.canWrite()) {
                        file.delete();
                    }
                    NovelLog.logDebugWithTag(TAG, "delete fileAbsPath = " + path + " success");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                NovelLog.logDebugWithTag(TAG, "deleteOfflineBooks path = " + path);
                // The list is read again under the lock instead of reusing paths, so a path that
                // recordFileCopy added in the meantime under the same monitor survives this
                // write-back.
                synchronized (NovelFileUtils.class) {
                    SharedPreferences sp = AppEnv.getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
                    Editor editor = sp.edit();
                    ArrayList<String> aPaths = getOfflineBookPaths();
                    if (aPaths != null && aPaths.size() > 0) {
                        try {
                            // remove drops one occurrence. A path recorded twice appears twice in
                            // paths, so the outer loop removes both copies over two passes.
                            boolean bool = aPaths.contains(path);
                            if (bool) {
                                aPaths.remove(path);
                                Gson jsonCodec = new Gson();
                                String offlineStr = jsonCodec.toJson(aPaths);
                                editor.putString(KEY_NOVEL_OFFLINE_BOOK, offlineStr);
                                // apply updates the in-memory preferences at once and writes to
                                // disk later, so the next read already sees the shortened list.
                                editor.apply();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        //delete folder...
        ArrayList<Long> gids = getOfflineFolderGids();
        if (gids != null && gids.size() > 0) {
            for (long gid : gids) {
                // Deletes the old download folder for the gid, the same directory offlineBooksMove
                // copied from.
                NovelHelper.deleteFile(OfflineFileUtils.getDownloadDir(gid));
                NovelLog.logDebugWithTag(TAG, "deleteOfflineBooks folder path = " + OfflineFileUtils.getDownloadDir(gid));
                synchronized (FOLDER_LOCK) {
                    removeFolderGid(gid);
                }
            }
        }
        //delete catalog info...
        ArrayList<Long> catalogGids = getOfflineCatalogGids();
        if (catalogGids != null && catalogGids.size() > 0) {
            for (long gid : catalogGids) {
                // Built the same way as the old catalog path in offlineBooksMove, so both must
                // change together.
                String path = FastClickGuard.getStoragePath(
                        "/exampleco/appbox/download_novel_cache") + "/" + gid;
                NovelHelper.deleteFile(path);
                NovelLog.logDebugWithTag(TAG, "deleteOfflineBooks catalog path = " + path);
                synchronized (CATALOG_LOCK) {
                    removeCatalogGid(gid);
                }
            }
        }
    }

    /**
     * Returns null when the key is missing or empty or the JSON fails to parse, so callers must
     * null-check; otherwise it returns a newly parsed list.
     */
    public static ArrayList<Long> getOfflineCatalogGids() {
        SharedPreferences sp = AppEnv.getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        String offlineStr = sp.getString(KEY_NOVEL_OFFLINE_BOOK_CATALOG_GID, "");
        NovelLog.logDebugWithTag(TAG, "getOfflineCatalogGidCopyRecords offlineStr = " + offlineStr);
        if (!TextUtils.isEmpty(offlineStr)) {
            try {
                Gson jsonCodec = new Gson();
                Type longType = new TimestampListType().getType();
                ArrayList<Long> gids = (ArrayList<Long>) jsonCodec.fromJson(offlineStr, longType);
                return gids;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same contract as getOfflineCatalogGids, for the list of old text-file paths.
     */
    public static ArrayList<String> getOfflineBookPaths() {
        SharedPreferences sp = AppEnv.getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        String offlineStr = sp.getString(KEY_NOVEL_OFFLINE_BOOK, "");
        NovelLog.logDebugWithTag(TAG, "getOfflineCopyRecords offlineStr = " + offlineStr);
        if (!TextUtils.isEmpty(offlineStr)) {
            try {
                Gson jsonCodec = new Gson();
                Type stringType = new StringListType().getType();
                ArrayList<String> paths = (ArrayList<String>) jsonCodec.fromJson(offlineStr, stringType);
                return paths;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same contract as getOfflineCatalogGids, for gids whose download folder was copied.
     */
    public static ArrayList<Long> getOfflineFolderGids() {
        SharedPreferences sp = AppEnv.getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        String offlineStr = sp.getString(KEY_NOVEL_OFFLINE_BOOK_GID, "");
        NovelLog.logDebugWithTag(TAG, "getOfflineGidCopyRecords offlineStr = " + offlineStr);
        if (!TextUtils.isEmpty(offlineStr)) {
            try {
                Gson jsonCodec = new Gson();
                Type longType = new LongListType().getType();
                ArrayList<Long> gids = (ArrayList<Long>) jsonCodec.fromJson(offlineStr, longType);
                return gids;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // 判断存储权限
    public static boolean isStorageGranted() {
        Context context = AppEnv.getAppContext();
        boolean result = true;
        // Below API 23, storage permissions are granted at install, so each counts as granted;
        // from API 23 on, each needs a runtime grant. The loop stops at the first denial, so write
        // granted and read denied gives false.
        for (String permission : STORAGE_PERMISSIONS) {
            result = result && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || context.checkSelfPermission(permission)
                    == PackageManager.PERMISSION_GRANTED);
            if (!result) {
                break;
            }
        }

        NovelLog.logDebugWithTag(TAG, "isStorageGranted = " + result);

        return result;
    }

    /**
     * count caps how many books are moved in one call: with 5 eligible books and count 3, only the
     * first 3 are handled, and a count of 0 or less moves none.
     */
    public static void offlineBooksMove(int count) {
        if (!isStorageGranted()) {
            NovelLog.logDebugWithTag(TAG, "offlineBooksMove 无存储权限");
            return;
        }
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            NovelLog.logDebugWithTag(TAG, "offlineBooksMove 需要在子线程调用");
            return;
        }
        //move
        List<BaseBookInfo> offlineBooks;
        try {
            List records = NovelBookManager.getInstance().getOfflineBooks();
            // Books whose path already contains this directory, where this method puts copied text
            // files, are skipped, as are books with no path.
            String oldDirPath = FastClickGuard.getDownloadDir();
            offlineBooks = new ArrayList<>();
            NovelLog.logDebugWithTag(TAG, "getOfflineBookInfo oldDirPath" + oldDirPath);
            Iterator iterator = records.iterator();
            while (iterator.hasNext()) {
                BaseBookInfo item = (BookRecord) iterator.next();
                String bookPath = item.bookPath;
                NovelLog.logDebugWithTag(TAG, "getOfflineBookInfo item" + bookPath);
                if (TextUtils.isEmpty(bookPath)) {
                    continue;
                }
                if (bookPath.contains(oldDirPath)) {
                    continue;
                }
                offlineBooks.add(item);
            }
        } catch (Exception e) {
            // Any failure while listing, including a record that is not a BookRecord, abandons the
            // whole move.
            e.printStackTrace();
            offlineBooks = null;
        }
        if (offlineBooks == null) {
            return;
        }
        int copyBetValue = offlineBooks.size();
        if (copyBetValue > count) {
            copyBetValue = count;
        }
        for (int i = 0; i < copyBetValue; i++) {
            NovelLog.logDebugWithTag(TAG, "offlineBooksMove copy " + i + " 个");
            //move offline folder
            BaseBookInfo record = (BookRecord) offlineBooks.get(i);
            long gid = record.groupId;
            String oldFolderPath = OfflineFileUtils.getDownloadDir(gid);
            String newFolderPath = OfflineFileUtils.getOfflineDataDir(gid);
            NovelLog.logDebugWithTag(TAG, "offlineBooksMove copy folder "
                    + oldFolderPath + " to " + newFolderPath);
            // For each book the order is download folder, catalog folder, text file, provider row,
            // then old-path record. Any failure skips the rest for that book, but gids recorded in
            // earlier steps stay recorded.
            if (!copyFolder(oldFolderPath, newFolderPath)) {
                NovelLog.logDebugWithTag(TAG, "offlineBooksMove copy folder fail");
                continue;
            }
            synchronized (FOLDER_LOCK) {
                // A gid is recorded here only once its folder copy has returned true.
                recordFolderCopy(gid);
            }
            //move catalog info folder
            String oldCatalogFolderPath = FastClickGuard.getStoragePath("/exampleco/appbox/download_novel_cache") + "/" + gid;
            String newCatalogFolderPath = FastClickGuard.getNovelSDCardPath("download_novel_cache") + "/" + gid;
            NovelLog.logDebugWithTag(TAG, "offlineBooksMove copy catalog "
                    + oldCatalogFolderPath + " to " + newCatalogFolderPath);
            if (!copyFolder(oldCatalogFolderPath, newCatalogFolderPath)) {
                NovelLog.logDebugWithTag(TAG, "offlineBooksMove copy CatalogFolder fail");
                continue;
            }
            synchronized (CATALOG_LOCK) {
                recordCatalogFolderCopy(gid);
            }

            //move txt...
            String oldFile = record.bookPath;
            String newFolder = FastClickGuard.getDownloadDir();
            File newFileDir = new File(newFolder);
            String newFile;
            // An empty newFile marks failure for every branch below: no destination directory, an
            // unreadable source, or a failed copy.
            if (!newFileDir.exists() && !newFileDir.mkdirs()) {
                NovelLog.logDebugWithTag(TAG, "copyFolder: cannot create directory.");
                newFile = "";
            } else {
                File oldFiles = new File(oldFile);
                if (oldFiles.exists() && oldFiles.isFile() && oldFiles.canRead()) {
                    String name = oldFiles.getName();
                    // The new path keeps the old file name: a source named book.txt becomes the
                    // download directory plus separator plus book.txt, and copyFile overwrites any
                    // file already at that path.
                    newFile = TextBuilder.appendAndBuild(TextBuilder.newBuilder(newFolder), File.separator, name);
                    if (!copyFile(oldFiles.getAbsolutePath(), newFile)) {
                        newFile = "";
                    }
                } else {
                    newFile = "";
                }
            }
            if (TextUtils.isEmpty(newFile)) {
                NovelLog.logDebugWithTag(TAG, "offlineBooksMove copy fail");
                continue;
            }
            // point the finished download entry at the moved file
            NovelBookManager bookManager = NovelBookManager.getInstance();
            long downloadId = record.downloadId;
            // The flag is set on the shared manager before the provider update, even if the update
            // later throws.
            bookManager.chapterDataRefresh = true;
            // Bound in order to status, is_visible_in_downloads_ui, deleted and _id, so only the
            // row for this downloadId with status 200, visible in the UI and not flagged deleted,
            // is changed.
            String[] selectionArgs = {String.valueOf(200), String.valueOf(1), String.valueOf(1),
                    Long.toString(downloadId)};
            try {
                ContentValues values = new ContentValues();
                values.put("_data", newFile);
                // The number of updated rows is not checked, so an update matching no row still
                // counts as success; only a thrown exception skips the old-path record.
                AppEnv.getAppContext().getContentResolver()
                        .update(DownloadsContract.CONTENT_URI, values,
                                "status= ? AND is_visible_in_downloads_ui= ? AND deleted!= ? AND _id= ?",
                                selectionArgs);
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
            // The same monitor deleteOfflineBooks holds while rewriting the old-path list.
            synchronized (NovelFileUtils.class) {
                // Records the old path so deleteOfflineBooks can remove it. This happens only if
                // the content provider update above did not throw an exception.
                recordFileCopy(oldFile);
            }
        }
    }

    /**
     * Rewrites the folder-gid list without one occurrence of gid; a missing list, an empty list or
     * an absent gid leaves the stored value alone. The caller in deleteOfflineBooks holds
     * FOLDER_LOCK.
     */
    public static void removeFolderGid(long gid) {
        SharedPreferences sp = AppEnv.getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        ArrayList<Long> gids = getOfflineFolderGids();
        if (gids != null && gids.size() > 0) {
            try {
                boolean bool = gids.contains(gid);
                if (bool) {
                    // Boxing to Long selects remove(Object), so the value is removed rather than
                    // the element at that index.
                    gids.remove(Long.valueOf(gid));
                    Gson jsonCodec = new Gson();
                    String offlineStr = jsonCodec.toJson(gids);
                    editor.putString(KEY_NOVEL_OFFLINE_BOOK_GID, offlineStr);
                    editor.apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends without checking for duplicates, so copying gid 7 twice stores [7,7];
     * deleteOfflineBooks then visits 7 twice, and each pass removes one entry.
     */
    public static void recordFolderCopy(long gid) {
        SharedPreferences sp = AppEnv.getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        List<Long> gids = getOfflineFolderGids();
        if (gids == null) {
            gids = new ArrayList<Long>();
        }
        NovelLog.logDebugWithTag(TAG, "recordFolderCopy gid = " + gid);
        gids.add(gid);
        try {
            Gson jsonCodec = new Gson();
            String offlineStr = jsonCodec.toJson(gids);
            editor.putString(KEY_NOVEL_OFFLINE_BOOK_GID, offlineStr);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Catalog-gid counterpart of removeFolderGid, called under CATALOG_LOCK from
     * deleteOfflineBooks.
     */
    public static void removeCatalogGid(long gid) {
        SharedPreferences sp = AppEnv.getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        ArrayList<Long> gids = getOfflineCatalogGids();
        if (gids != null && gids.size() > 0) {
            try {
                boolean bool = gids.contains(gid);
                if (bool) {
                    gids.remove(Long.valueOf(gid));
                    Gson jsonCodec = new Gson();
                    String offlineStr = jsonCodec.toJson(gids);
                    editor.putString(KEY_NOVEL_OFFLINE_BOOK_CATALOG_GID, offlineStr);
                    editor.apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Catalog-gid counterpart of recordFolderCopy, with the same duplicate behaviour.
     */
    public static void recordCatalogFolderCopy(long gid) {
        SharedPreferences sp = AppEnv.getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        List<Long> gids = getOfflineCatalogGids();
        if (gids == null) {
            gids = new ArrayList<Long>();
        }
        NovelLog.logDebugWithTag(TAG, "recordCatalogFolderCopy gid = " + gid);
        gids.add(gid);
        try {
            Gson jsonCodec = new Gson();
            String offlineStr = jsonCodec.toJson(gids);
            editor.putString(KEY_NOVEL_OFFLINE_BOOK_CATALOG_GID, offlineStr);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recursively copies a folder. A missing source folder makes list() return null, and the loop
     * then throws, so the method returns false. Failures of nested folder copies and of copyFile
     * also make it return false.
     */
    public static boolean copyFolder(String oldFolderPath, String newFolderPath) {
        try {
            File newFile = new File(newFolderPath);
            // The destination is created before the source is listed, so a missing source still
            // leaves an empty destination folder behind.
            if (!newFile.exists() && !newFile.mkdirs()) {
                NovelLog.logDebugWithTag(TAG, "copyFolder: cannot create directory.");
                return false;
            }
            File oldFiles = new File(oldFolderPath);
            String[] oldFiless = oldFiles.list();
            for (String oldFileName : oldFiless) {
                File file = null;
                // Avoids a doubled separator when the source path already ends with one; the
                // recursive and destination paths below always join with "/".
                if (oldFolderPath.endsWith(File.separator)) {
                    file = new File(oldFolderPath + oldFileName);
                } else {
                    file = new File(oldFolderPath + File.separator + oldFileName);
                }
                if (file.isDirectory()) {
                    // Copies depth-first; the first failure returns false at once, leaving
                    // whatever was already copied in place.
                    if (!copyFolder(oldFolderPath + "/" + oldFileName,
                            newFolderPath + "/" + oldFileName)) {
                        return false;
                    }
                } else {
                    // These checks reject a vanished entry, or one that is neither a directory nor
                    // a regular file, before any copy is attempted.
                    if (!file.exists()) {
                        NovelLog.logDebugWithTag(TAG, "copyFolder:  oldFile not exist.");
                        return false;
                    } else if (!file.isFile()) {
                        NovelLog.logDebugWithTag(TAG, "copyFolder:  oldFile not file.");
                        return false;
                    } else if (!file.canRead()) {
                        NovelLog.logDebugWithTag(TAG, "copyFolder:  oldFile cannot read.");
                        return false;
                    }
                    if (!copyFile(file.getAbsolutePath(),
                            newFolderPath + "/" + file.getName())) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Streams the file in 1024-byte chunks and overwrites newPath. On an exception the streams are
     * closed and the method returns false.
     */
    public static boolean copyFile(String oldPath, String newPath) {
        FileInputStream inStream = null;
        FileOutputStream fs = null;
        try {
            int byteread = 0;
            inStream = new FileInputStream(oldPath);
            // FileOutputStream truncates an existing file and throws if the parent directory is
            // missing, which here returns false.
            fs = new FileOutputStream(newPath);
            byte[] buffer = new byte[1024];
            while ((byteread = inStream.read(buffer)) != -1) {
                fs.write(buffer, 0, byteread);
            }
            // Closing here turns close failures into a false result; the quiet closes in finally
            // then act on already closed streams, which has no effect.
            inStream.close();
            fs.flush();
            fs.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            IoUtils.closeQuietly(inStream);
            IoUtils.closeQuietly(fs);
        }

        return true;
    }

    /**
     * Only paths under the old offline-data directory from FastClickGuard are recorded, so
     * deleteOfflineBooks never touches text files outside it; an empty path is ignored.
     */
    public static void recordFileCopy(String oldFile) {
        if (TextUtils.isEmpty(oldFile)) {
            return;
        }
        String oldDirPath = null;
        try {
            oldDirPath = FastClickGuard.getOfflineData_baidubox_dir();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!oldFile.contains(oldDirPath)) {
            return;
        }
        SharedPreferences sp = AppEnv.getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        List<String> bookPath = getOfflineBookPaths();
        if (bookPath == null) {
            bookPath = new ArrayList<>();
        }
        NovelLog.logDebugWithTag(TAG, "recordFileCopy bookPath = " + oldFile);
        // Duplicates are kept, as in recordFolderCopy.
        bookPath.add(oldFile);
        try {
            Gson jsonCodec = new Gson();
            String offlineStr = jsonCodec.toJson(bookPath);
            editor.putString(KEY_NOVEL_OFFLINE_BOOK, offlineStr);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
