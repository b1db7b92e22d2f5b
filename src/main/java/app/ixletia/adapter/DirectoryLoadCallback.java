/*
 * Handles the chapter directory load for a reader activity. On success, when the book and reader
 * view exist, it opens the book's saved chapter, installs MenuSelectCallback on the menu view and
 * reports the reader state through the bridge once. On failure, the reader view hides its loading
 * indicator and shows its page-loading state. DirectoryPageCallback marks the current chapter once
 * the jump completes.
 */
package app.ixletia.adapter;



import app.reader.model.ChapterCache;
import app.reader.novel.core.menu.BookInfoHelper;
import android.text.TextUtils;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;

import app.reader.manager.BookChapters;
import app.reader.manager.ReaderBridge;
import app.reader.state.LoadCallback;
import app.reader.stats.ReaderLog;

public class DirectoryLoadCallback implements LoadCallback {

    public final IxleTiaActivity activity;
    public final int position;
    public final String time;

    public DirectoryLoadCallback(IxleTiaActivity activity, int position, String time) {
        this.activity = activity;
        this.position = position;
        this.time = time;
    }

    @Override
    public void onSuccess(Object data) {
        BookChapters chapterList = (BookChapters) data;
        FunctionTimer.logFunctionEnd("进来就请求目录loadPiratedDirectory");

        if (IxleTiaActivity.accessBook(this.activity) != null
                && IxleTiaActivity.getReaderView(this.activity) != null) {
            // A negative stored chapter index, for example -1, is clamped to chapter 0.
            int segmentPos = Math.max(0,
                    IxleTiaActivity.accessBook(this.activity).getChapterIndex());
            String chapterOffset = ChapterCache.joinKey(0, 0, 0);
            // The saved offset is used only when it is non-empty and position is not 0; position 0
            // always starts at the key built from three zeros.
            if (!TextUtils.isEmpty(IxleTiaActivity.accessBook(this.activity).getChapterOffset())
                    && position != 0) {
                chapterOffset = IxleTiaActivity.accessBook(this.activity).getChapterOffset();
            }
            IxleTiaActivity.getReaderView(this.activity).setStartChapter(segmentPos);
            IxleTiaActivity.getReaderView(this.activity).gotoPosition(segmentPos, chapterOffset,
                    new DirectoryPageCallback(this, segmentPos), 0,
                    time, 0);

            IxleTiaActivity.getMenuView(activity).setOnChapterObtainListener(new MenuSelectCallback(this));

            ReaderBridge readerBridge = BookInfoHelper.getReaderBridge();
            // The status flag is shared with ReaderStartCallback and is set before the bridge
            // call, so while it stays set neither class reports the state again.
            if (readerBridge != null && !IxleTiaActivity.accessStatusFlag(activity)) {
                IxleTiaActivity.accessSetStatusFlag(activity, true);
                readerBridge.setStateFor(true, activity.getBookInfo());
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        ReaderLog.debug("IxleTiaActivity", "loadDirectoryData onError" + msg);
        if (IxleTiaActivity.getReaderView(this.activity) != null) {
            IxleTiaActivity.getReaderView(this.activity).hideLoading();
            IxleTiaActivity.getReaderView(this.activity).showPageLoading();
        }
    }
}
