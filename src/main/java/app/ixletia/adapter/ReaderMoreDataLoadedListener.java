/*
 * Implements IxleTiaView.MoreDataLoadedListener and declares only a constructor that stores the
 * IxleTiaActivity it is bound to.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;
import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

public class ReaderMoreDataLoadedListener implements IxleTiaView.MoreDataLoadedListener {

    public final IxleTiaActivity activity;

    public ReaderMoreDataLoadedListener(IxleTiaActivity activity) {
        this.activity = activity;
    }
}
