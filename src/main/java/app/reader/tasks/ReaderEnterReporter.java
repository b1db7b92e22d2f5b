/*
 * Gathers the novel name, chapter name, id and reading time into a NovelInfo and reports entering
 * the reader. The report goes to each delegate registered in TaskRegistry. The two delegates are
 * checked and filled independently, so either one, both or neither may be called.
 */
package app.reader.tasks;


import app.reader.novel.core.menu.BookInfoHelper;
import com.baidu.searchbox.novelinterface.NovelAPIDelegate;
import com.baidu.searchbox.novelinterface.NovelTraceDelegate;
import com.baidu.searchbox.novelinterface.info.NovelInfo;

import org.geometerplus.android.fbreader.FBReader;

import app.data.model.TaskRegistry;
import app.reader.manager.BookInfo;

/**
 * Sends the enter-reader report to the optional API and trace delegates, built from getBookInfo() book
 * info.
 */
public class ReaderEnterReporter implements Runnable {
    public final FBReader reader;

    public ReaderEnterReporter(FBReader reader) {
        this.reader = reader;
    }

    public void run() {
        NovelAPIDelegate apiDelegate = TaskRegistry.apiDelegate;
        if (apiDelegate != null) {
            // A separate NovelInfo is built for each delegate, and book info and reading time are
            // fetched again for each.
            NovelInfo novelInfo = new NovelInfo();
            BookInfo bookInfo = this.reader.getBookInfo();
            novelInfo.setNovelName(bookInfo.novelName);
            novelInfo.setChapterName(bookInfo.chapterName);
            novelInfo.setNovelId(bookInfo.novelId);
            novelInfo.setReaderDuration(BookInfoHelper.getReadingTime());
            // Only the API delegate's report carries the feed-item extra info; the trace report
            // below omits it.
            novelInfo.setExtInfo(BookInfoHelper.buildFeedItemParams());
            apiDelegate.enterReader(novelInfo);
        }
        NovelTraceDelegate traceDelegate = TaskRegistry.traceDelegate;
        if (traceDelegate != null) {
            NovelInfo traceInfo = new NovelInfo();
            BookInfo traceBookInfo = this.reader.getBookInfo();
            traceInfo.setNovelName(traceBookInfo.novelName);
            traceInfo.setChapterName(traceBookInfo.chapterName);
            traceInfo.setNovelId(traceBookInfo.novelId);
            traceInfo.setReaderDuration(BookInfoHelper.getReadingTime());
            traceDelegate.enterReader(traceInfo);
        }
    }
}
