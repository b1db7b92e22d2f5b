/*
 * When run, sets the reader view's title text to empty, and does nothing if no title text view
 * exists.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

public class ClearTextViewTask implements Runnable {
    public final IxleTiaView view;

    public ClearTextViewTask(IxleTiaView ixleTiaView) {
        this.view = ixleTiaView;
    }

    @Override
    public void run() {
        if (IxleTiaView.getTitleTextView(this.view) != null) {
            IxleTiaView.getTitleTextView(this.view).setText("");
        }
    }
}
