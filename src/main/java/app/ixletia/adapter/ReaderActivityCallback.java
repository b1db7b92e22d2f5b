/*
 * Page-turn listener for the reader view that stores its activity and adds no methods of its own.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;
import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

public class ReaderActivityCallback implements IxleTiaView.OnTurnPageListener {

    public final IxleTiaActivity activity;

    public ReaderActivityCallback(IxleTiaActivity activity) {
        this.activity = activity;
    }
}
