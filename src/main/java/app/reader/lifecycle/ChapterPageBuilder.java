/*
 * Builds one chapter's pages when run: it calls ReaderManager.collectChapterPages, stores a
 * non-empty result in pageCache under the chapter index and passes it to onSuccess. A null or
 * empty result calls onError with "no textpage list" and caches nothing, so the next load tries
 * again. The FunctionTimer measurement started by loadChapterPages is ended only on success.
 */
package app.reader.lifecycle;

import java.util.List;

import app.ixletia.adapter.FunctionTimer;
import app.reader.stats.ReaderLog;
import app.reader.page.PageItem;
import app.reader.view.PageRenderer;
public class ChapterPageBuilder implements Runnable {
    public final ReaderManager engine;
    public final PageRenderer chapter;
    public final int chapterIndex;
    public final ChapterLoadCallback callback;

    @Override
    public void run() {
        List<PageItem> list = engine.collectChapterPages(chapter, chapterIndex);

        String logMsg = "";
        if (list != null && list.size() > 0) {
            engine.pageCache.put(chapterIndex, list);
            FunctionTimer.logFunctionEnd("buildChapterTextPages");

            if (callback != null) {
                callback.onSuccess(list);
            }

            logMsg = "buildChapterTextPages onSuccess pagelist size:" + list.size();
        } else {
            if (callback != null) {
                callback.onError("no textpage list");
            }

            logMsg = "buildChapterTextPages onError:no textpage list";
        }

        ReaderLog.debug("TextRenderEngine", logMsg);
    }

    public ChapterPageBuilder(ReaderManager engine, PageRenderer chapter,
                       int chapterIndex, ChapterLoadCallback callback) {
        this.engine = engine;
        this.chapter = chapter;
        this.chapterIndex = chapterIndex;
        this.callback = callback;

    }
}
