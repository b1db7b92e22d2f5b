/*
 * Checks the recycler view's edges after a qualifying release. At the top it calls loadUp and at
 * the bottom loadMore, each only when a loading-more callback exists. If both edge checks hold,
 * both loads are requested.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

import app.data.model.TaskRegistry;

public class PageFlipTask implements Runnable {
    public final ReaderTouchListener touchListener;

    public PageFlipTask(ReaderTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void run() {
        if (TaskRegistry.isAtTop(IxleTiaView.getRecyclerView(touchListener.view)) && touchListener.view.loadingMoreCallback != null) {
            touchListener.view.loadingMoreCallback.loadUp();
        }

        if (TaskRegistry.isAtBottom(IxleTiaView.getRecyclerView(touchListener.view)) && touchListener.view.loadingMoreCallback != null) {
            touchListener.view.loadingMoreCallback.loadMore();
        }
    }
}
