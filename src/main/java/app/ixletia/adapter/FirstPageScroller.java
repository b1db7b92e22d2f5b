/*
 * Scrolls the reader's recycler view back to position 0. The adapter's reader callback must be a
 * ViewUpdateCallback, because its view supplies the recycler view; any other type makes the cast
 * throw.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

public class FirstPageScroller implements Runnable {
    public final ReaderPageAdapter adapter;

    public FirstPageScroller(ReaderPageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        ViewUpdateCallback callback = (ViewUpdateCallback) adapter.readerCallback;
        IxleTiaView.getRecyclerView(callback.view).scrollToPosition(0);
    }
}
