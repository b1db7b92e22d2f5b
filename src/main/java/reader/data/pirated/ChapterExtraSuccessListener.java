/*
 * Handles the chapter-extra reply for one book. When the result and its data are present, it
 * stores the extra in the repository under bookId, turns hypertext ads on and passes the extra to
 * callback.onSuccess. Otherwise it turns ads off and reports error code 2; callback must be
 * non-null on both paths.
 */
package reader.data.pirated;

import app.novel.ad.ResultCallback;
import app.novel.detail.NovelLog;
import app.reader.manager.ChapterExtra;
import app.reader.state.LoadCallback;
import ad.bookshelf.hypertext.HypertextAdManager;
import novel.app.reader.data.pirated.api.ChapterExtraApiResult;

/**
 * 请求海盗章节Ext成功回调
 */
public class ChapterExtraSuccessListener implements ResultCallback {
    public final long bookId;
    public final LoadCallback callback;
    public final ReaderDataRepository repository;
    public ChapterExtraSuccessListener(ReaderDataRepository repository,LoadCallback callbackIf, long bookId) {
        this.callback = callbackIf;
        this.bookId = bookId;
        this.repository = repository;
    }

    @Override
    public void onResult(Object extraApiResult1) {
        ChapterExtraApiResult extraApiResult = (ChapterExtraApiResult)extraApiResult1;
        if (extraApiResult != null && extraApiResult.getData() != null) {
            NovelLog.logDebugWithTag("ReaderDataRepository", "load server ChapterExtra success");
            ChapterExtra chapterExtra = extraApiResult.getData().getChapterExtra();
            // Caching comes before the ad flag and the callback, so code reacting to onSuccess
            // already finds the extra in the repository.
            repository.cacheChapterExtraInfo(bookId, chapterExtra);
            HypertextAdManager.getInstance().setShowAd(true);
            callback.onSuccess(chapterExtra);
        } else {
            HypertextAdManager.getInstance().setShowAd(false);
            callback.onError(2, "server return chapterExtraApiResult is null");
        }
    }
}
