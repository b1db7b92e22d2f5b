/*
 * Handles seekbar moves. Each change records a "progress" setting click and sends the reader view
 * to position i, using key joinKey(0, 0, 0), turn-page listener type 1 and 0 in the remaining
 * slots. Unlike the menu jump, ad books get no separate branch.
 */
package app.ixletia.adapter;


import app.reader.model.ChapterCache;
import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;
import com.baidu.searchbox.reader.ixletia.view.litemenu.NADefaultMenuView;

import app.data.model.TaskRegistry;

public class ReaderSeekbarChapterListener implements NADefaultMenuView.SeekbarChangeChapterListener {
    public final IxleTiaActivity activity;

    public ReaderSeekbarChapterListener(IxleTiaActivity name) {
        this.activity = name;
    }

    public void onProgressChanged(int i) {
        TaskRegistry.statReaderSettingClick("progress");
        IxleTiaActivity.getReaderView(this.activity).gotoPosition(i, ChapterCache.joinKey(0, 0, 0), this.activity.createTurnPageListener(1), 0, null, 0);
    }
}
