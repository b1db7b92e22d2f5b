/*
 * Finishes a chapter load for one IxleTiaView position. Success clears the loading state, lays the
 * chapter out into pages and marks it ready. Failure clears the same state and picks an error page
 * from the type and message. The outer chapter listener receives the page result through the
 * layout call and the error directly.
 */
package app.ixletia.adapter;

import android.graphics.Canvas;

import app.reader.manager.BookDetail;
import app.reader.state.LoadCallback;
import app.reader.stats.ReaderLog;
import app.reader.lifecycle.ReaderManager;
import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;
import com.baidu.searchbox.reader.ixletia.view.TextPageView;

public class ChapterLoadCallback implements LoadCallback {

    public final IxleTiaView view;
    public final int position;
    public final app.reader.lifecycle.ChapterLoadCallback callback;

    public ChapterLoadCallback(IxleTiaView view, int pos,
                                app.reader.lifecycle.ChapterLoadCallback cb) {
        this.view = view;
        this.position = pos;
        this.callback = cb;
    }

    @Override
    public void onSuccess(Object data) {
        BookDetail detail = (BookDetail) data;

        ReaderLog.debug("IxleTiaView", "load chapter success");

        view.hideLoading();
        IxleTiaView.clearLoadingState(view);
        FunctionTimer.logFunctionEnd("loadPiratedChapter");

        // The page list produced here goes to the outer listener, not back to this object, and a
        // fresh Canvas backs the renderer.
        ReaderManager.getInstance().loadChapterPages(
                TextPageView.createRenderer(new Canvas(), view.getContext()), position, callback);

        view.onChapterReady(position);
    }

    @Override
    public void onError(int type, String msg) {
        ReaderLog.debug("IxleTiaView", "load chapter error" + msg);
        view.hideLoading();
        IxleTiaView.clearLoadingState(view);

        // Only type 2 selects the specific pages; for example, type 1 with "bookid is invalid"
        // gets the generic error page, and the hijack mark shows no page at all.
        if (type == 2
                && ("fe return chapter is null".equals(msg) ||
                "fe return error".equals(msg))) {
            IxleTiaView.showUnshelveError(view, position);
        } else if (type == 2 && "bookid is invalid".equals(msg)) {
            IxleTiaView.showBookLostError(view, position);
        } else if (!"isHijackCallbackMark".equals(msg)) {
            IxleTiaView.showChapterLoadError(view, type, position);
        }

        if (callback != null) {
            callback.onError(msg);
        }
    }
}
