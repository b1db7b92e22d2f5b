/*
 * Copies the recycler view's measured height into the reader config of the owner's reader view.
 * ReaderTouchListener checks this value before dispatching region touches.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

public class ViewHeightTask implements Runnable {
    public final ReaderScrollListener owner;

    public ViewHeightTask(ReaderScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        IxleTiaView.getReaderConfig(owner.readerView).measuredHeight = IxleTiaView.getRecyclerView(owner.readerView).getMeasuredHeight();
    }
}
