/*
 * Runs one offline novel download request carried in a ContentValues. run reads the gid and stops
 * when the book's extra info shows a segment refreshed within the last minute, or when another
 * task already holds the same gid. Otherwise it registers the gid and starts a NovelOfflineTask
 * whose DownloadCallback receives the results. setDownloadInfo takes a downloaded catalog and
 * diffs it against the stored one. It turns the changed chapters into an HTTP Range value, puts
 * the diff into DownloadHelper's maps and writes the results back into the same values. User
 * messages go through the handler.
 */
package app.novel.reader;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import app.bookshelf.db.task.NovelBookManager;
import ad.data.bean.CatalogItem;
import ad.data.bean.DownloadBatch;
import app.novel.task.NovelOfflineTask;
import novel.shelf.guide.NovelHelper;
import app.util.text.builder.TextBuilder;
import com.baidu.searchbox.story.NovelCoreDownloadStoryReceiver;
import com.example.novelaarmerge.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class NovelDownloadTask implements Runnable {
    public Context context;
    /**
     * Receives user messages: setDownloadInfo sends what 0 with a string as obj, and run sends an
     * empty message when the offline task fails to start.
     */
    public final Handler handler = new ToastHandler(this);
    public ContentValues values;

    /**
     * The argument is a Long, so List.remove(Object) removes by value, not by index.
     */
    public final void removeActiveGid(Long gid) {
        synchronized (DownloadHelper.lock) {
            DownloadHelper.activeGids.remove(gid);
        }
    }

    @Override
    public void run() {
        Thread.currentThread().setName(NovelHelper.toDeprecateKey("NovelDownloadDirectoryRunnable"));
        Long gid = this.values.getAsLong("gid");
        if (DownloadHelper.DEBUG) {
            StringBuilder sb = new StringBuilder();
            sb.append("GrabberNovelDirectoryRunnable begin to get directory gid ");
            sb.append(gid);
            Log.d(DownloadHelper.TAG, sb.toString());
        }

        String endCid = this.values.getAsString("key_last_cid");
        Boolean downloadAll = this.values.getAsBoolean("key_download_all");
        Boolean alreadyStorage = this.values.getAsBoolean("key_exist_story");
        Long downloadId = this.values.getAsLong("key_download_id");
        // Returning here leaves nothing registered, so nothing needs to be released.
        if (gid == null) {
            return;
        }

        // A missing key_download_all means a full download, and writing true back lets later
        // readers of the values see the same default.
        boolean isDownloadAll = true;
        if (downloadAll == null) {
            this.values.put("key_download_all", true);
        } else {
            isDownloadAll = downloadAll.booleanValue();
        }

        String extraInfoStr = NovelBookManager.getInstance().getExtraInfo(downloadId.longValue());
        boolean isDownloading = false;
        if (!TextUtils.isEmpty(extraInfoStr)) {
            int segmentStatus = 0;
            long updateTime = 0L;

            // On malformed JSON or a missing key the values stay 0, and a timestamp of 0 is far
            // more than a minute old, so no running download is detected.
            try {
                JSONObject extraInfo = new JSONObject(extraInfoStr);
                segmentStatus = extraInfo.getInt("segment_status");
                updateTime = extraInfo.getLong("status_timestamp");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A segment status refreshed within the last minute means the offline download is still running
            long currentTime = System.currentTimeMillis();
            // Example: status 2 stamped 30 s ago skips this request, 90 s ago lets it go on, and a
            // timestamp in the future gives a negative age, so the request also goes on.
            if (currentTime - updateTime >= 0L && currentTime - updateTime <= 60000L && (segmentStatus == 1 || segmentStatus == 2 || segmentStatus == 3)) {
                isDownloading = true;
                OfflineFileUtils.logDebug("DownloadStoryManager", "checkExistDownloadTask", "novel offline download is executing now");
            }
        }

        if (isDownloading) {
            return;
        }

        // The check and the add share one lock, so two tasks for the same gid cannot both pass;
        // the second one returns without any message.
        synchronized (DownloadHelper.lock) {
            if (DownloadHelper.activeGids.contains(gid)) {
                return;
            }

            DownloadHelper.activeGids.add(gid);
        }

        NovelOfflineTask task = new NovelOfflineTask(gid);
        task.listener = new DownloadCallback(this, gid, alreadyStorage, downloadId, isDownloadAll);
        // A partial download with a last cid starts from that chapter; otherwise chapterId is left
        // unset.
        if (!isDownloadAll && !TextUtils.isEmpty(endCid)) {
            task.chapterId = endCid;
        }

        // When the offline task cannot start, the handler is notified and the gid is freed so a
        // later request can retry; on success the gid stays registered until removeActiveGid or
        // releaseGid is called.
        if (!task.execute()) {
            Message msg = Message.obtain();
            this.handler.sendMessage(msg);
            this.removeActiveGid(gid);
        }
    }

    /**
     * Returns false after sending a handler message when no chapter needs fetching or the changed
     * chapters split into more than 450 ranges. Returns true once the values hold download_url,
     * key_range, key_cache_directory and extra_info.
     */
    public boolean setDownloadInfo(long gid, DownloadBatch response) {
        if (!NovelCoreDownloadStoryReceiver.isFromStory(this.values)) {
            try {
                // Waits once for two seconds when the download is not from the story pages, then goes on whatever
                // the result.
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        this.values.put("download_url", response.getOfflineUrl());
        if (!TextUtils.isEmpty(response.getCardData())) {
            this.values.put("key_novel_card", response.getCardData());
        }

        if (!TextUtils.isEmpty(response.getCoverImage())) {
            this.values.put("key_cover_url", response.getCoverImage());
        }

        if (!TextUtils.isEmpty(response.getCpSrc())) {
            this.values.put("key_cpsrc", response.getCpSrc());
        }

        this.values.put("key_book_free", response.getFreeFlag());
        // The catalog is cached under the current time in milliseconds, and that key travels in
        // the values so a later step can look it up.
        long cacheKey = System.currentTimeMillis();
        NovelUtility.catalogCache.put(cacheKey, response);
        this.values.put("key_cache_directory", cacheKey);
        List<CatalogItem> newChapterList = response.getItems();
        List<CatalogItem> oldChapterList = new ArrayList<>();
        // A missing stored catalog or a null item list leaves an empty old list, so every chapter
        // of the new catalog counts as added.
        DownloadBatch oldCatalog = NovelUtility.loadCatalogWithFallback(String.valueOf(gid));
        if (oldCatalog != null) {
            oldChapterList = oldCatalog.getItems();
        }

        if (oldChapterList == null) {
            oldChapterList = new ArrayList<>();
        }

        if (newChapterList == null) {
            newChapterList = new ArrayList<>();
        }

        // The catalog count is compared with the number of entries inside each subdirectory of the
        // book's offline data directory; files lying directly in that directory are not counted.
        // Example: a catalog count of 120 with 100 entries on disk clears the old list.
        int offlineCountInCatalog = OfflineFileUtils.countValidChapters(oldChapterList);
        String dataDir = OfflineFileUtils.getOfflineDataDir(gid);
        int offlineCountInFile = 0;
        File dir = new File(dataDir);
        File[] cInfos;
        if (dir.exists() && dir.isDirectory()) {
            cInfos = dir.listFiles();
            if (cInfos != null) {
                for (File cInfo : cInfos) {
                    if (cInfo.exists() && cInfo.isDirectory()) {
                        String[] resultArr = cInfo.list();
                        if (resultArr != null) {
                            offlineCountInFile += resultArr.length;
                        }
                    }
                }
            }
        }

        // Files missing on disk: diff against an empty old catalog so everything is fetched again
        if (offlineCountInCatalog > offlineCountInFile) {
            OfflineFileUtils.logDebug("DownloadStoryManager", "setDownloadInfo", "offlineCountInCatalog=" + offlineCountInCatalog + ",offlineCountInFile=" + offlineCountInFile);
            oldChapterList.clear();
        }

        OfflineFileUtils.logDebug("DownloadStoryManager", "setDownloadInfo",
                TextBuilder.of("newChapterList ").append(newChapterList.size()).append(" oldChapterList ")
                .append(oldChapterList.size()).toString());
        NovelDiffInfo info = new NovelDiffInfo();
        // Indexed by chapter id; when an id appears twice, the later item wins.
        HashMap<String, CatalogItem> oldChapterMap = new HashMap<>();
        for (CatalogItem novelReadChapterInfo : oldChapterList) {
            oldChapterMap.put(novelReadChapterInfo.getChapterId(), novelReadChapterInfo);
        }

        for (CatalogItem newChapterInfo : newChapterList) {
            // A new chapter with both offsets 0 is ignored, and its old entry stays in the map, so
            // it is listed as deleted below unless it is also 0-0.
            if (newChapterInfo.getContentOffsetStart() == 0 && newChapterInfo.getContentOffsetEnd() == 0) {
                continue;
            }

            // Removing matched ids leaves in the map only old chapters that were absent from the
            // new catalog or skipped above.
            CatalogItem oldChapterInfo = oldChapterMap.remove(newChapterInfo.getChapterId());
            // An unknown chapter, or one whose old offsets were 0-0, counts as added; otherwise
            // only a changed update time makes it updated, and an unchanged chapter adds no range.
            if (oldChapterInfo == null || oldChapterInfo.getContentOffsetStart() == 0 && oldChapterInfo.getContentOffsetEnd() == 0) {
                info.addList.put(newChapterInfo.getChapterId(), new IntPair(newChapterInfo.getContentOffsetStart(), newChapterInfo.getContentOffsetEnd()));
                info.addChapter(newChapterInfo);
                continue;
            }

            if (oldChapterInfo.getUpdateTime() != newChapterInfo.getUpdateTime()) {
                info.updateList.put(newChapterInfo.getChapterId(), new IntPair(newChapterInfo.getContentOffsetStart(), newChapterInfo.getContentOffsetEnd()));
                info.addChapter(newChapterInfo);
            }
        }

        // Chapters left in the old map are no longer in the new catalog
        if (!oldChapterMap.isEmpty()) {
            for (CatalogItem oldChapterInfo : oldChapterMap.values()) {
                if (oldChapterInfo.getContentOffsetStart() == 0 && oldChapterInfo.getContentOffsetEnd() == 0) {
                    continue;
                }
                info.deleteList.add(oldChapterInfo.getChapterId());
            }
        }

        // Deletions alone create no range, so a catalog that only lost chapters also ends here
        // with the no-update message.
        if (info.mergeList.size() <= 0) {
            this.handler.obtainMessage(0, this.context.getResources().getString(R.string.novel_chapter_no_update)).sendToTarget();
            OfflineFileUtils.logDebug("DownloadStoryManager", "setDownloadInfo", "NovelDiffInfo is null or empty");
            return false;
        }

        if (info.mergeList.size() > 450) {
            this.handler.obtainMessage(0, this.context.getResources().getString(R.string.novel_chapter_exception)).sendToTarget();
            return false;
        }

        // HTTP Range header value built from the merged chapter offsets
        StringBuilder rangeStr = new StringBuilder("bytes=");
        // Example: ranges 0-499 and 1000-1499 give "bytes=0-499,1000-1499"; a range with a
        // negative start or with end below start adds only a comma.
        for (CidRange range : info.mergeList) {
            int start = range.rangeStart;
            int end = range.rangeEnd;
            if (start >= 0 && end >= start) {
                rangeStr.append(start);
                rangeStr.append('-');
                rangeStr.append(end);
            }

            rangeStr.append(",");
        }

        // mergeList is not empty at this point, so there is always a trailing comma to drop.
        rangeStr.deleteCharAt(rangeStr.length() - 1);
        // The same NovelDiffInfo object goes into both maps under the gid, and each map is locked
        // on itself while it is written.
        synchronized (DownloadHelper.directoryMap) {
            DownloadHelper.directoryMap.put(this.values.getAsLong("gid"), info);
        }

        synchronized (DownloadHelper.diffMap) {
            DownloadHelper.diffMap.put(this.values.getAsLong("gid"), info);
        }

        this.values.put("key_range", rangeStr.toString());
        OfflineFileUtils.logDebug("DownloadStoryManager", "setDownloadInfo", "Diff RANGE  info: " + rangeStr);
        OfflineFileUtils.logDebug("DownloadStoryManager", "setDownloadInfo", " novel diff addList size " + info.addList.size() + " updateList Size " + info.updateList.size() + " deleteList size " + info.deleteList.size() + " mergeList size " + info.mergeList.size());
        long currentTime = System.currentTimeMillis();
        JSONObject extraInfo = new JSONObject();

        String jsonStr;
        try {
            // Status 1 with the current time has the shape that run reads from a book's extra info
            // as an active download less than a minute old.
            extraInfo.put("segment_status", 1);
            extraInfo.put("status_timestamp", currentTime);
            jsonStr = extraInfo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // If the JSON cannot be built, extra_info is set to an empty string, which run's check
            // treats as no running download.
            jsonStr = "";
        }

        this.values.put("extra_info", jsonStr);
        return true;
    }

    public NovelDownloadTask(Context context, ContentValues values) {
        this.context = context;
        this.values = values;
    }

    public static Context getContext(NovelDownloadTask task) {
        return task.context;
    }

    /**
     * Static accessors give classes outside the task access to its fields; releaseGid frees the
     * gid under DownloadHelper.lock.
     */
    public static void releaseGid(NovelDownloadTask task, Long gid) {
        task.removeActiveGid(gid);
    }

    public static ContentValues getValues(NovelDownloadTask task) {
        return task.values;
    }

    public static Handler getHandler(NovelDownloadTask task) {
        return task.handler;
    }
}
