/*
 * Takes a chapter reply and, only for status 100, stores it with emptied content in the shared
 * autoBuyCache under chapterId. It also stores ad info built from the book id, index and reply
 * fields, then asks the reader engine to reset and repaint. Errors are ignored.
 */
package app.novel.reader;

import com.baidu.searchbox.story.DataServiceCallbackImpl;

import java.util.HashMap;

import ad.data.bean.ChapterInfo;
import app.browser.bridge.AppEnv;
import app.novel.ad.ChapterAdInfo;
import app.novel.ad.NovelAdRepository;
import app.reader.manager.ReaderManager;
import novel.util.AdListener;

public final class ChapterLoadCallback implements AdListener {

    public final String chapterId;
    public final String bookId;
    public final int chapterIndex;

    public ChapterLoadCallback(String chapterId, String bookId, int chapterIndex) {
        this.chapterId = chapterId;
        this.bookId = bookId;
        this.chapterIndex = chapterIndex;
    }

    @Override
    public void onSuccess(Object obj) {
        ChapterInfo bean = (ChapterInfo) obj;
        // Any other status is dropped without a trace.
        if (bean.getStatus() == 100) {
            bean.setContent("");
            HashMap<String, ChapterInfo> chapterMap = DataServiceCallbackImpl.autoBuyCache;
            // With no cache map, neither the ad info is stored nor the repaint sent.
            if (chapterMap != null) {
                chapterMap.put(chapterId, bean);
                ChapterAdInfo adInfo = new ChapterAdInfo(bookId, chapterIndex, chapterId,
                        bean.getPosition(), bean.getSourceName(), bean.getAuthor());
                NovelAdRepository.INSTANCE.storeAd(adInfo);
                ReaderManager.getInstance(AppEnv.getAppContext()).sendEngineMessage("resetAndRepaint", null);
            }
        }
    }

    @Override
    public void onError() {
    }
}
