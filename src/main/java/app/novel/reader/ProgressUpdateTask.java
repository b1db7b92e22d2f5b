/*
 * Background runnable that writes one reading-progress report to the bookshelf store. Which store
 * path it takes depends on the book type carried in the broadcast. For type 0 it updates the rows
 * for the book's gid through UpdateOnlineProgressOperation and broadcasts a progress refresh. For
 * type 4 it updates the rows for a local text id, preferring the remark of the book NovelManager
 * opened last. For every other type it loads the book by numeric id. It may merge the chapter id
 * and title into the stored JSON chapter record, then calls the online or local progress updater.
 */
package app.novel.reader;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

import app.bookshelf.db.task.NovelBookManager;
import app.bookshelf.db.task.UpdateOnlineProgressOperation;
import app.model.BaseBookInfo;
import app.provider.download.DownloadColumn;
import ad.data.bean.OnlineBookInfo;
import app.util.text.builder.TextBuilder;

public class ProgressUpdateTask implements Runnable {

    public Context context;
    public String bookId;
    public int type;
    public String readPosition;
    public float readProgress;
    public String chapterTitle;
    public int chapterType;
    public float chapterProgress;
    public String chapterId;

    public ProgressUpdateTask(ProgressReceiverHelper helper, Context context,
            String bookId, int type, String readPosition, float readProgress,
            String chapterTitle, int chapterType, float chapterProgress, String chapterId) {
        this.context = context;
        this.bookId = bookId;
        this.type = type;
        this.readPosition = readPosition;
        this.readProgress = readProgress;
        this.chapterTitle = chapterTitle;
        this.chapterType = chapterType;
        this.chapterProgress = chapterProgress;
        this.chapterId = chapterId;
    }

    @Override
    public void run() {
        if (type == 0) {
            long nbid = NovelUtility.parseLongOrDefault(bookId);
            NovelBookManager manager = NovelBookManager.getInstance();
            String progress = String.valueOf(readProgress);
            // chapterDataRefresh is set before the update is queued; this is done in both the type
            // 0 and type 4 branches.
            manager.chapterDataRefresh = true;
            // rows with a download id for this gid whose book type is 1 or 0
            StringBuilder builder = new StringBuilder();
            StringBuilder builder1 = TextBuilder.appendColumn(DownloadColumn.download_id, builder,
                    " >=0  AND ");
            StringBuilder builder2 = TextBuilder.appendColumn(DownloadColumn.gid, builder1, "=?  AND (");
            StringBuilder builder3 = TextBuilder.appendColumnValue(DownloadColumn.booktype, builder2, " = ",
                    1, " OR ");
            String selection = TextBuilder.buildSelection(manager,
                    TextBuilder.appendColumnValue(DownloadColumn.booktype, builder3, " = ", 0, ")"));
            // There is one argument, for the single "?" placeholder on gid: the book id parsed to
            // a long.
            String[] selectionArgs = {String.valueOf(nbid)};
            manager.executeOperation(new UpdateOnlineProgressOperation(manager, progress, readPosition,
                    chapterTitle, selection, selectionArgs), null);
            Intent intent = new Intent("com.baidu.searchbox.story.progress.UPDATE");
            intent.putExtra("category_key", 6);
            // setPackage limits the refresh broadcast to this app.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        } else if (type == 4) {
            String id = null;
            // When NovelManager has a current book, its remark wins over the id from the
            // broadcast.
            BaseBookInfo baseBookInfo = NovelManager.getInstance().currentBook;
            if (baseBookInfo != null) {
                id = baseBookInfo.remark;
            } else {
                id = bookId;
            }
            // An id with no stored text book writes nothing.
            if (NovelBookManager.getInstance().getBookByTxtId(id) == null) {
                return;
            }
            NovelBookManager manager = NovelBookManager.getInstance();
            String progress = String.valueOf(readProgress);
            manager.chapterDataRefresh = true;
            // rows for this txt id whose book type is 4 or 5
            StringBuilder builder = new StringBuilder();
            StringBuilder builder1 = TextBuilder.appendColumn(DownloadColumn.txtid, builder,
                    "=?  AND (");
            StringBuilder builder2 = TextBuilder.appendColumnValue(DownloadColumn.booktype, builder1,
                    " = ", 4, " OR ");
            String selection = TextBuilder.buildSelection(manager,
                    TextBuilder.appendColumnValue(DownloadColumn.booktype, builder2, " = ", 5, ")"));
            String[] selectionArgs = {id};
            manager.executeOperation(new UpdateOnlineProgressOperation(manager, progress, readPosition,
                    chapterTitle, selection, selectionArgs), null);
        } else {
            // Every type other than 0 and 4, including 5, ends up here.
            long nid = NovelUtility.parseLongOrDefault(bookId);
            try {
                OnlineBookInfo info = NovelBookManager.getInstance().getBookById(nid);
                if (info == null) {
                    return;
                }
                // This local variable hides the type field and holds the book's content type,
                // which both updaters below receive as their first argument.
                int type = info.contentType;
                String currentChapter = info.currentChapter2;
                boolean isJson = false;
                // Content type 3 skips the JSON check. If its record is not JSON, the parse below
                // throws and the catch at the end drops the whole update.
                if (type != 3) {
                    if (!TextUtils.isEmpty(currentChapter)) {
                        try {
                            new JSONObject(currentChapter);
                            isJson = true;
                        } catch (Exception e) {
                            if (ProgressReceiverHelper.DEBUG) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                // content type 3 or a JSON chapter record gets the current chapter merged in
                if (type == 3 || isJson) {
                    if (!TextUtils.isEmpty(currentChapter)) {
                        JSONObject data = new JSONObject(currentChapter);
                        data.put("hijack_chapter_id", chapterId);
                        data.put("hijack_current_chapter_title", chapterTitle);
                        // The title sent to the store becomes the merged record. For example,
                        // {"a":1} gains hijack_chapter_id and hijack_current_chapter_title. A null
                        // value removes that key instead of adding it.
                        chapterTitle = data.toString();
                    }
                }
                // Only the online updater receives chapterType.
                if (info.type == 1) {
                    NovelBookManager.getInstance().updateOnlineReadProgress(type, String.valueOf(readProgress),
                            readPosition, chapterTitle, nid, chapterType, chapterProgress, chapterId);
                } else {
                    NovelBookManager.getInstance().updateReadProgress(type, String.valueOf(readProgress),
                            readPosition, chapterTitle, nid, chapterProgress, chapterId);
                }
            } catch (Exception e) {
                if (ProgressReceiverHelper.DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }
}
