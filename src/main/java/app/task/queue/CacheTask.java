/*
 * Base for chapter caching jobs that a TaskWorker runs one at a time; subclasses implement execute
 * and report through notifyCallback. The static helpers build cache keys and file names from a
 * book id, read type, sequence and action code. They write processed chapter text to key.txt in
 * the temp files directory, which cacheFilePath and deleteCacheFile address by the same key.
 * cancel marks the task finished for the worker and also cancels the current owner's loader.
 */
package app.task.queue;



import app.reader.state.ReaderUiHost;
import app.reader.model.ChapterCache;
import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.geometerplus.fbreader.Paths;

import app.data.model.TaskRegistry;
import app.reader.load.TaskDispatcher;
import app.reader.model.ChapterInfo;
import app.reader.model.ChapterList;
import app.reader.model.ReadType;
import app.reader.state.AbstractMarker;
import reader.settings.DownloadMode;
import app.util.text.builder.TextBuilder;

public abstract class CacheTask extends AbstractMarker {
    /** The chapter text's line ends made the reader's paragraph breaks (an empty pattern would drop every chapter). */
    public static String[][] replacements = new String[][]{new String[]{"\r\n", "\n"}};
    public Context context;
    /**
     * Set by TaskWorker.submit along with tag and level. TaskWorker compares it to decide
     * preemption, and TaskQueue.removeByPriority matches on it.
     */
    public DownloadMode  priority;
    public ResultCallback callback;
    public String key;
    public int level;
    /**
     * Once true, TaskWorker.isIdle reports idle, and a task with the same key may be queued again.
     */
    public boolean cancelled;
    public TaskWorker worker;
    public String tag;

    public abstract void execute();

    /**
     * Creates the cache and temp directories when missing; an empty path is skipped.
     */
    public static void ensureCacheDirs() {
        String cacheDir = Paths.cacheDirectory();
        String tmpDir = Paths.TempFilesDirectoryOption().b();
        if (!TextUtils.isEmpty(cacheDir)) {
            File dir = new File(cacheDir);
            if (!dir.exists()) dir.mkdirs();
        }
        if (!TextUtils.isEmpty(tmpDir)) {
            File dir = new File(tmpDir);
            if (!dir.exists()) dir.mkdirs();
        }
    }

    /**
     * After setting the flag, returns quietly when there is no host, owner, dispatcher or loader.
     */
    public void cancel() {
        this.cancelled = true;
        ReaderUiHost app = ReaderUiHost.mInstance;
        if (app == null || app.getOwner() == null) return;
        TaskDispatcher dl = TaskRegistry.getPageHelper(app.getOwner());
        if (dl == null || dl.loader == null) return;
        dl.loader.cancel();
    }

    // Returns the last index when preferLast is set, otherwise the index of the chapter with the given id, or -1.
    /**
     * The shelf state of a chapter reply: its status code (-1 the book was taken off the shelf, -2
     * the chapter was); 0 without a reply.
     */
    public static int checkChapterShelf(app.reader.manager.BookDetail detail) {
        return detail != null ? detail.statusCode : 0;
    }

    /**
     * With preferLast on a non-empty list the id is ignored: three chapters give 2. On an empty
     * list, size()-1 is -1, so the id search still runs and, finding nothing, returns -1.
     */
    public static int findIndex(ChapterList list, String currentKey, boolean preferLast) {
        int seq = -1;
        if (list == null) return -1;
        if (preferLast) seq = list.chapters.size() - 1;
        if (seq < 0 && !TextUtils.isEmpty(currentKey)) {
            for (int i = 0; i < list.chapters.size(); i++) {
                ChapterInfo ch = list.getChapter(i);
                if (ch != null && currentKey.equals(ch.chapterId)) {
                    seq = i;
                    break;
                }
            }
        }
        return seq;
    }

    /**
     * E.g. book "b7", sequence 3 and action 4 give "b7_3_", then the read-type code, then
     * "_refresh".
     */
    public static String buildKey(String bookId, int sequence, ReadType readType, int taskAction) {
        return bookId + "_" + sequence + "_" + ChapterCache.readTypeCode(readType) + actionSuffix(taskAction);
    }

    // Returns 0 on success, -1 when there is nothing to write, -2 on an I/O error.
    public static int writeProcessedText(String chapterKey, String header, String body) {
        // Each pair is applied in order with replaceAll, so its first element is a regular
        // expression.
        if (!TextUtils.isEmpty(body) && replacements != null) {
            for (String[] pair : replacements) {
                String pattern = pair[0];
                String replacement = pair[1];
                body = (TextUtils.isEmpty(body) || TextUtils.isEmpty(pattern) || replacement == null) ? null : body.replaceAll(pattern, replacement);
                if (TextUtils.isEmpty(body)) break;
            }
        }
        // Checked after the replacements, so a body emptied by them also returns -1.
        if (TextUtils.isEmpty(header) || TextUtils.isEmpty(body)) {
            return -1;
        }
        String dir = Paths.TempFilesDirectoryOption().b();
        String filePath = cacheFilePath(chapterKey);
        File folder = new File(dir);
        if (!folder.exists()) folder.mkdirs();
        // An existing file for this key is overwritten.
        File out = new File(filePath);
        OutputStreamWriter writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(out), "UTF-8");
            writer.write(header.toCharArray());
            // Header and body are separated by three spaces and a line end.
            writer.write("   \n".toCharArray());
            writer.write(body.toCharArray());
            writer.flush();
        } catch (IOException ignored) {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored2) {
                }
            }
            return -2;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored3) {
                }
            }
        }
        return 0;
    }

    public CacheTask(Context ctx, String key, ResultCallback callback) {
        // Keeps the application context, so a queued task does not hold on to the caller's
        // context.
        this.context = ctx.getApplicationContext();
        this.key = key;
        this.callback = callback;
    }

    /**
     * Codes 1 to 8 each map to a fixed suffix; any other value, including 0, gives "_unknown".
     */
    public static String actionSuffix(int action) {
        switch (action) {
            case 1: return "_clean";
            case 2: return "_plain";
            case 3: return "_organized";
            case 4: return "_refresh";
            case 5: return "_getLastPageData";
            case 6: return "_remain";
            case 7: return "_offlineable";
            case 8: return "_updateChapter";
            default: return "_unknown";
        }
    }

    /**
     * Unlike buildKey it has no sequence, and "_out" is appended only when isTranscoded is false.
     */
    public static String buildCacheName(String bookId, ReadType readType, int taskAction, boolean isTranscoded) {
        return TextBuilder.builder(bookId, "_").append(ChapterCache.readTypeCode(readType)).append(actionSuffix(taskAction)).append(isTranscoded ? "" : "_out").toString();
    }

    /**
     * The extension is appended with nothing between. For example, "b7", sequence 3 and ".txt"
     * give "b7_", the read-type code, then "_3.txt".
     */
    public static String buildOutputName(ReadType readType, String bookId, int sequence, String extension) {
        String base = TextBuilder.builder(bookId, "_").append(ChapterCache.readTypeCode(readType)).append("_").append(sequence).toString();
        return !TextUtils.isEmpty(extension) ? TextBuilder.concat(base, "", extension) : base;
    }

    /**
     * Removes the file written by writeProcessedText for the same key; a missing file is left
     * alone.
     */
    public static void deleteCacheFile(String chapterKey) {
        String path = cacheFilePath(chapterKey);
        File f = new File(path);
        if (f.exists()) f.delete();
    }

    public static String digest(String input) {
        if (TextUtils.isEmpty(input)) return null;
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] bytes = input.getBytes();
            md.update(bytes, 0, bytes.length);
            return new BigInteger(1, md.digest()).toString(16);
        } catch (NoSuchAlgorithmException ignored) {
            return null;
        }
    }

    public static String cacheFilePath(String chapterKey) {
        return Paths.TempFilesDirectoryOption().b() + File.separator + chapterKey + ".txt";
    }

    /**
     * With a worker set, the callback runs while holding the worker's monitor. Submit or cancel
     * calls on that worker from other threads wait until it returns, while calls from the same
     * thread re-enter.
     */
    public void notifyCallback(int result, Object... payload) {
        if (this.callback == null) return;
        if (this.worker != null) {
            synchronized (this.worker) {
                this.callback.onResult(result, payload);
            }
        } else {
            this.callback.onResult(result, payload);
        }
    }
}
