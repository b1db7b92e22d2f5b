/*
 * Implements IxleTiaView.OnScreenTouchListener and declares only a constructor that stores the
 * IxleTiaActivity it is bound to.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;
import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

public class ReaderScreenTouchListener implements IxleTiaView.OnScreenTouchListener {

    public final IxleTiaActivity activity;

    public ReaderScreenTouchListener(IxleTiaActivity activity) {
        this.activity = activity;
    }
}
