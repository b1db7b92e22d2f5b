/*
 * Handles a chapter reply. It tags the chapter with the file id, records its offset on
 * NovelDetailLauncher, and fetches the content from the repository when the reply has none. It
 * then builds a BookDetail with "1", caches it and passes it to onSuccess. A missing result or
 * data reports error code 2. The callback is optional.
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
public class ServerChapterListener implements ResultCallback {
    public final String bookId;
    public final LoadCallback callback;
    public final ReaderDataRepository repository;
    public ServerChapterListener(ReaderDataRepository repository,LoadCallback callbackIf,String fileId) {
        // The field named bookId holds the fileId argument and is written as the chapter's remark.
        this.bookId = fileId;
        this.repository = repository;
        this.callback = callbackIf;
    }

    @Override
    public void onResult(Object chapterApiResult1) {
        ChapterApiResult chapterApiResult = (ChapterApiResult)chapterApiResult1;
        NovelLog.logDebugWithTag("ReaderDataRepository","loadChapterFromServer:invoke success");
        if (chapterApiResult != null && chapterApiResult.getData() != null) {
            ChapterInfo info = chapterApiResult.getData();
            info.setRemark(bookId);
            NovelDetailLauncher.getInstance().offset = info.getOffset();
            if (TextUtils.isEmpty(info.getContent())) {
                // loadChapterContentFromServer returns the text directly, so this fetch finishes
                // before the chapter is built and cached.
                String fetchChapterContent = repository.loadChapterContentFromServer(info);
                info.setContent(fetchChapterContent);
            }
            BookDetail bookInfo = NovelUtility.buildBookInfo("1", info);
            // Caching comes before onSuccess, so the chapter is already in the repository when the
            // callback runs.
            repository.cacheChapter(bookInfo);
            if (callback != null) {
                callback.onSuccess(bookInfo);
            }
            NovelLog.logDebugWithTag("ReaderDataRepository","load server Chapter success");
        } else {
            NovelLog.logDebugWithTag("ReaderDataRepository","server return chapterApiResult is null");
            if (callback != null) {
                callback.onError(2, "server return chapterApiResult is null");
            }
        }
    }
}
