package app.ixletia.adapter;

import android.graphics.Canvas;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;
import com.baidu.searchbox.reader.ixletia.view.TextPageView;

import app.reader.manager.BookDetail;
import app.reader.state.LoadCallback;
import app.reader.lifecycle.ChapterLoadCallback;
import app.reader.lifecycle.ReaderManager;

/**
 * Like ChapterLoadCallback's success path, without logging or the chapter-ready notice. A failed
 * load clears the loading state and is reported to the listener, without an error page.
 */
public class ChapterPaintCallback implements LoadCallback {

    public final IxleTiaView view;
    public final int position;
    public final ChapterLoadCallback callback;

    public ChapterPaintCallback(IxleTiaView view, int pos,
                               ChapterLoadCallback cb) {
        this.view = view;
        this.position = pos;
        this.callback = cb;
    }

    @Override
    public void onSuccess(Object data) {
        BookDetail detail = (BookDetail) data;

        // Loading state is cleared before paging starts.
        view.hideLoading();
        IxleTiaView.clearLoadingState(view);

        ReaderManager.getInstance().loadChapterPages(
                TextPageView.createRenderer(new Canvas(), view.getContext()), position, callback);
    }

    @Override
    public void onError(int type, String msg) {
        view.hideLoading();
        IxleTiaView.clearLoadingState(view);
        callback.onError(msg);
    }
}
