/*
 * Implements IxleTiaView.ViewEventListener, declaring only a constructor that stores the
 * IxleTiaActivity it is bound to.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;
import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

public class ReaderViewEventListener implements IxleTiaView.ViewEventListener {

    public final IxleTiaActivity activity;

    public ReaderViewEventListener(IxleTiaActivity activity) {
        this.activity = activity;
    }
}
