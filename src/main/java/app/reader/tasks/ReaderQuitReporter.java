/*
 * Reports leaving the reader to the API and trace delegates in TaskRegistry, each checked for null
 * independently. Each delegate gets its own NovelInfo with novel name, chapter name, id and
 * reading time. Only the API report adds feed-item extra info. Unlike ReaderEnterReporter, book
 * info is read through the static FBReader.bookInfoOf rather than getBookInfo.
 */
package app.reader.tasks;


import app.reader.novel.core.menu.BookInfoHelper;
import com.baidu.searchbox.novelinterface.NovelAPIDelegate;
import com.baidu.searchbox.novelinterface.NovelTraceDelegate;
import com.baidu.searchbox.novelinterface.info.NovelInfo;

import org.geometerplus.android.fbreader.FBReader;

import app.data.model.TaskRegistry;
import app.reader.manager.BookInfo;

public class ReaderQuitReporter implements Runnable {
    public final FBReader reader;

    public ReaderQuitReporter(FBReader reader) {
        this.reader = reader;
    }

    public void run() {
        NovelAPIDelegate apiDelegate = TaskRegistry.apiDelegate;
        if (apiDelegate != null) {
            NovelInfo novelInfo = new NovelInfo();
            BookInfo bookInfo = FBReader.bookInfoOf(this.reader);
            novelInfo.setNovelName(bookInfo.novelName);
            novelInfo.setChapterName(bookInfo.chapterName);
            novelInfo.setNovelId(bookInfo.novelId);
            novelInfo.setReaderDuration(BookInfoHelper.getReadingTime());
            novelInfo.setExtInfo(BookInfoHelper.buildFeedItemParams());
            apiDelegate.quitReader(novelInfo);
        }
        NovelTraceDelegate traceDelegate = TaskRegistry.traceDelegate;
        if (traceDelegate != null) {
            NovelInfo traceInfo = new NovelInfo();
            BookInfo traceBookInfo = FBReader.bookInfoOf(this.reader);
            traceInfo.setNovelName(traceBookInfo.novelName);
            traceInfo.setChapterName(traceBookInfo.chapterName);
            traceInfo.setNovelId(traceBookInfo.novelId);
            traceInfo.setReaderDuration(BookInfoHelper.getReadingTime());
            traceDelegate.quitReader(traceInfo);
        }
    }
}
