/*
 * Implements SeekbarBubbleView.BubbleListener and declares only a constructor that stores the
 * IxleTiaActivity it is bound to.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;
import com.baidu.searchbox.reader.ixletia.view.litemenu.SeekbarBubbleView;

public class ReaderBubbleListener implements SeekbarBubbleView.BubbleListener {

    public final IxleTiaActivity activity;

    public ReaderBubbleListener(IxleTiaActivity activity) {
        this.activity = activity;
    }
}
