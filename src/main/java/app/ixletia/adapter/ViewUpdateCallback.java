/*
 * Implements IxleTiaView's reader event listener for a single view; FlipRefreshTask calls its
 * refresh method through the page adapter's reader callback.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

public class ViewUpdateCallback implements IxleTiaView.ReaderEventListener {

    public final IxleTiaView view;

    public ViewUpdateCallback(IxleTiaView view) {
        this.view = view;
    }

    public void refresh() {
    }
}
