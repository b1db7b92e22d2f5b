/*
 * Handles a chapter reply for a chapter the caller already holds. It tags the reply with the file
 * id, records the offset, and fetches the content when empty. Unlike ServerChapterListener, it
 * merges the reply into the given BookDetail through rebuildBookInfo instead of building a new
 * one. The result is cached and then sent to onSuccess, and a missing result or data reports error
 * code 2. callback must be non-null on both paths.
 */
package reader.data.pirated;

import android.text.TextUtils;

import ad.data.bean.ChapterInfo;
import app.novel.reader.NovelUtility;
import app.novel.ad.ResultCallback;
import app.novel.detail.NovelLog;
import app.novel.detail.NovelDetailLauncher;
import app.reader.manager.BookDetail;
import app.reader.state.LoadCallback;
import novel.app.reader.data.pirated.api.ChapterApiResult;

/**
 * 请求海盗章节成功回调
 */
public class ServerChapterWithCacheListener implements ResultCallback {
    public final String bookId;
    public final LoadCallback callback;
    public final ReaderDataRepository repository;
    public final BookDetail chapter;
    public ServerChapterWithCacheListener(ReaderDataRepository repository,LoadCallback callbackIf,String fileId, BookDetail bookInfo) {
        this.repository = repository;
        this.callback = callbackIf;
        this.bookId = fileId;
        this.chapter = bookInfo;
    }

    @Override
    public void onResult(Object chapterApiResult1) {
        ChapterApiResult chapterApiResult = (ChapterApiResult)chapterApiResult1;
        NovelLog.logDebugWithTag("ReaderDataRepository", "loadChapterFromServer:invoke success");
        if (chapterApiResult != null && chapterApiResult.getData() != null) {
            ChapterInfo info = chapterApiResult.getData();
            // bookId holds the fileId argument, and it becomes the remark on the returned chapter.
            info.setRemark(bookId);
            NovelDetailLauncher.getInstance().offset = info.getOffset();
            if (TextUtils.isEmpty(info.getContent())) {
                String fetchChapterContent = repository.loadChapterContentFromServer(info);
                info.setContent(fetchChapterContent);
            }
            // The BookDetail passed to the constructor serves as the base, so fields it already
            // carries are kept through rebuildBookInfo.
            BookDetail chapterInfo = NovelUtility.rebuildBookInfo(chapter, info);
            repository.cacheChapter(chapterInfo);
            callback.onSuccess(chapterInfo);
            NovelLog.logDebugWithTag("ReaderDataRepository", "load server Chapter success");
        } else {
            NovelLog.logDebugWithTag("ReaderDataRepository", "server return chapterApiResult is null");
            callback.onError(2, "server return chapterApiResult is null");
        }
    }
}
