/*
 * Moves the reader view to a menu-chosen position. It uses key joinKey(0, 0, 0) and the activity's
 * turn-page listener of type 3. Afterwards it puts NOTIFY_ILLEGAL_STOP_VIDEO_AD with a null value
 * on the reader bridge, if one exists.
 */
package app.ixletia.adapter;


import app.reader.model.ChapterCache;
import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;
import com.baidu.searchbox.reader.ixletia.view.litemenu.NADefaultMenuView;

import app.reader.manager.ReaderBridge;
import app.reader.novel.core.menu.BookInfoHelper;

public class ReaderJumpToChapterListener implements NADefaultMenuView.JumpToChapterListener {

    public final IxleTiaActivity activity;

    public ReaderJumpToChapterListener(IxleTiaActivity activity) {
        this.activity = activity;
    }

    public void onMenuAction(int i) {
        // Ad books pass 4 in two argument slots and other books pass 0. A null book info takes the
        // 0 branch.
        if (this.activity.getBookInfo() != null && this.activity.getBookInfo().isAdBook) {
            IxleTiaActivity.getReaderView(this.activity).gotoPosition(i, ChapterCache.joinKey(0, 0, 0), this.activity.createTurnPageListener(3), 4, null, 4);
        } else {
            IxleTiaActivity.getReaderView(this.activity).gotoPosition(i, ChapterCache.joinKey(0, 0, 0), this.activity.createTurnPageListener(3), 0, null, 0);
        }
        ReaderBridge readerBridge = BookInfoHelper.getReaderBridge();
        if (readerBridge != null) {
            readerBridge.putValue("NOTIFY_ILLEGAL_STOP_VIDEO_AD", null);
        }
    }
}
