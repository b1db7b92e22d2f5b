/*
 * Reacts to a fetched cloud reading progress by deciding whether to offer a jump to it. The
 * progress must be legal, the reader must be active, its gid must match the open book, and it must
 * be newer than the shelf record's read time. Content type 3 books may take a hijacked chapter id
 * and title from stored chapter JSON, and that suppresses the jump. Otherwise, if the progress
 * points at a chapter other than the current one, it resolves the chapter index, may load the
 * bookmark, and shows a cloud progress guide when ads are off.
 */
package app.novel.reader;

import android.content.Intent;
import android.text.TextUtils;

import ad.data.bean.OnlineBookInfo;
import app.bookshelf.db.task.NovelBookManager;
import app.browser.bridge.AppEnv;
import app.model.stat.StatManager;
import app.novel.detail.NovelLog;
import app.novel.readprogress.ReadProgress;
import app.reader.manager.BookInfo;
import app.reader.manager.ReaderManager;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import novel.util.AdListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ChapterHijackCallback implements AdListener {

    /**
     * 是否使用精简阅读器
     */
    public final boolean ixleTia;
    /**
     * The open book. Inside onSuccess, a local of the same name shadows it, so it is reached there
     * as this.bookInfo.
     */
    public final BookInfo bookInfo;
    public final NovelCoreReaderManagerCallbackImpl readerCallback;

    public ChapterHijackCallback(NovelCoreReaderManagerCallbackImpl readerCallback, boolean isIxleTia, BookInfo bookInfo) {
        this.readerCallback = readerCallback;
        this.ixleTia = isIxleTia;
        this.bookInfo = bookInfo;
    }

    @Override public void onSuccess(Object result) {
        ReadProgress readProgress = (ReadProgress) result;
        // The cast throws ClassCastException if result is not a ReadProgress, while null passes
        // the cast and is rejected here.
        if (readProgress != null && readProgress.isLegal() && NovelCoreReaderManagerCallbackImpl.isReaderActive) {
            // Progress for a different book is ignored. When there is no open book or book id, any
            // gid passes.
            if (bookInfo != null && bookInfo.bookId != null
                    && !bookInfo.bookId.equals(readProgress.gid))
                return;
            long bookId = NovelUtility.parseLongOrDefault(readProgress.gid);
            if (bookId <= 0) return;
            OnlineBookInfo bookInfo = NovelBookManager.getInstance().getBookById(bookId);
            // readTime is divided by 1000 before the comparison. For example, readTime
            // 1700000000500 gives 1700000000, so lastReadTime 1700000000 is dropped and 1700000001
            // goes on.
            if (bookInfo == null || bookInfo.readTime / 1000 >= readProgress.lastReadTime) return;
            boolean refreshFlag = true;
            if (bookInfo.contentType == 3
                    && (bookInfo.readTime / 1000 >= readProgress.lastReadTime || readProgress.lastReadTime <= 0)) {
                String jsonStr = bookInfo.currentChapter2;
                if (!TextUtils.isEmpty(jsonStr)) {
                    try {
                        JSONObject js = new JSONObject(jsonStr);
                        String hijackChapterId = js.optString("hijack_chapter_id", "");
                        if (!TextUtils.isEmpty(hijackChapterId)) { // 劫持之后的chapterId
                            readProgress.chapterId = hijackChapterId;
                        }
                        String hijackTitle = js.optString("hijack_current_chapter_title", "");
                        if (!TextUtils.isEmpty(hijackTitle)) { // 劫持之后的章节名
                            readProgress.chapterName = hijackTitle;
                        }
                        // Once the JSON parses, refreshFlag stays false, so no index lookup,
                        // bookmark or guide follows. A parse error leaves it true.
                        refreshFlag = false;
                    } catch (JSONException e) {
                        NovelLog.logStackTrace("ReaderManagerCallbackImpl");
                    }
                }
            }
            ReaderManager.getInstance(NovelCoreReaderManagerCallbackImpl.getAppContextOf(readerCallback)).getBookTitle();
            // Progress that already sits on the current chapter needs no prompt.
            boolean isCurrentchapterId = !TextUtils.isEmpty(bookInfo.currentCid) && bookInfo.currentCid.equals(readProgress.chapterId);
            if (!isCurrentchapterId && refreshFlag) {
                int realchapterIndex = ReaderManager.getInstance(NovelCoreReaderManagerCallbackImpl.getAppContextOf(readerCallback)).getChapterIndex(readProgress.gid, readProgress.chapterId);
                readProgress.setChapterIndex(realchapterIndex);
                NovelLog.logDebug("DataServiceCallbackImpl onSuccess realchapterindex = " + realchapterIndex);
                // A chapter the reader cannot locate (negative index) stops here, unless the open
                // book is flagged noBackground.
                if (realchapterIndex < 0 && this.bookInfo != null && !this.bookInfo.noBackground) return;
                // In the reduced reader the bookmark is not loaded, but the guide below is still
                // marked with is_ixletia.
                if (!ixleTia) {
                    ReaderManager.getInstance(NovelCoreReaderManagerCallbackImpl.getAppContextOf(readerCallback)).loadBookmark(readProgress.toBookInfo());
                }
                if (!NovelAdUtils.isAdEnabled) {
                    StatManager.logStat(0, 0, 0, 0);
                    Intent tempIntent = new Intent(NovelCoreReaderManagerCallbackImpl.getAppContextOf(readerCallback), NovelFloatGuideActivity.class);
                    tempIntent.putExtra("guide_type", "cloud_progress_dialog");
                    tempIntent.putExtra("is_fullscreen", true);
                    tempIntent.putExtra("extra", readProgress);
                    if (ixleTia) {
                        tempIntent.putExtra("is_ixletia", true);
                    }
                    tempIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppEnv.getAppContext().startActivity(tempIntent);
                }
            }
        }
    }

    /**
     * Whatever the result of these checks, a failure has no effect; bookInfo must be non-null when
     * ixleTia is true.
     */
    @Override public void onError() {
        // bookInfo is dereferenced only in the reduced-reader case.
        if (ixleTia) {
            long bookId = NovelUtility.parseLongOrDefault(bookInfo.bookId);
            if (bookId <= 0) return;
        }
    }
}
