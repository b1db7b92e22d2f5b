/*
 * Implements NADefaultMenuView.ChapterChangeListener and declares only a constructor that stores
 * the IxleTiaActivity it is bound to.
 */
package app.ixletia.adapter;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;
import com.baidu.searchbox.reader.ixletia.view.litemenu.NADefaultMenuView;

public class ReaderChapterChangeListener implements NADefaultMenuView.ChapterChangeListener {
    public final IxleTiaActivity activity;

    public ReaderChapterChangeListener(IxleTiaActivity name) {
        this.activity = name;
    }
}
