/*
 * Handles the chapter list that starts the reader for an activity. A successful result is stored
 * in ReaderBookRepository. When that store succeeds, the menu gets a chapter listener and the
 * reader state is reported to the bridge once; when it fails, the result is handled like a load
 * error. Both failure paths write the same two debug lines, then hide the loading indicator and
 * show the page-loading state if the reader view exists.
 */
package app.ixletia.adapter;


import app.reader.novel.core.menu.BookInfoHelper;
import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;

import app.util.text.builder.TextBuilder;
import app.reader.manager.BookChapters;
import app.reader.manager.ReaderBridge;
import app.reader.state.LoadCallback;
import app.reader.stats.ReaderLog;
import reader.bookrepository.ReaderBookRepository;
import app.reader.ixletia.executor.MainThreadExecutor;
import novel.core.reader.lite.engine.listener.ChapterObtainListener;

public class ReaderStartCallback implements LoadCallback {

    public final IxleTiaActivity activity;

    public ReaderStartCallback(IxleTiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // A result that is not BookChapters throws ClassCastException at this cast.
        BookChapters list = (BookChapters) data;
        ReaderLog.debug("IxleTiaActivity", TextBuilder.of("readerStart current is main thread = ")
                .append(MainThreadExecutor.isMainThread()).toString());
        // 保存章节信息，成功时继续加载阅读器
        boolean isLoaded = ReaderBookRepository.getInstance().loadChapters(list);
        // A false result from the repository is logged as code 2 with the message below, matching
        // the logs that onError writes.
        if (isLoaded) {
            IxleTiaActivity.getMenuView(activity).setOnChapterObtainListener(new ChapterObtainListener(activity));
            ReaderBridge readerBridge = BookInfoHelper.getReaderBridge();
            // This is the same status flag DirectoryLoadCallback checks. Because it is set before
            // the bridge call, a later success from either class skips setStateFor while the flag
            // stays set.
            if (readerBridge != null && !IxleTiaActivity.accessStatusFlag(activity)) {
                IxleTiaActivity.accessSetStatusFlag(activity, true);
                readerBridge.setStateFor(true, activity.getBookInfo());
            }
        } else {
            String msg = "result data is invalid";
            ReaderLog.debug("IxleTiaActivity", "loadPiratedDirectory onError code:" +
                    2 + "-msg:" + msg);
            ReaderLog.debug("IxleTiaActivity", "loadDirectoryData onError" + msg);
            if (IxleTiaActivity.getReaderView(activity) != null) {
                IxleTiaActivity.getReaderView(activity).hideLoading();
                IxleTiaActivity.getReaderView(activity).showPageLoading();
            }
        }
    }

    @Override
    public void onError(int type, String msg) {
        ReaderLog.debug("IxleTiaActivity", "loadPiratedDirectory onError code:" +
                type + "-msg:" + msg);
        ReaderLog.debug("IxleTiaActivity", "loadDirectoryData onError" + msg);
        if (IxleTiaActivity.getReaderView(activity) != null) {
            IxleTiaActivity.getReaderView(activity).hideLoading();
            IxleTiaActivity.getReaderView(activity).showPageLoading();
        }
    }
}
