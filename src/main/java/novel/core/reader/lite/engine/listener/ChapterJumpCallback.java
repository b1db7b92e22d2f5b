package novel.core.reader.lite.engine.listener;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;
import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;
import com.baidu.searchbox.reader.ixletia.view.litemenu.NADefaultMenuView;

import app.reader.stats.ReaderLog;

/**
 * A jump to a chapter asked by the host: once the chapter is shown, the menu's chapter bar follows
 * it; a failed jump is only logged.
 */
public class ChapterJumpCallback implements IxleTiaView.GotoPositionCallback {
    public final IxleTiaActivity activity;
    public final int chapterIndex;

    public ChapterJumpCallback(IxleTiaActivity activity, int chapterIndex) {
        this.activity = activity;
        this.chapterIndex = chapterIndex;
    }

    @Override
    public void onPositionReached(int chapterIndex, int pageIndex) {
        NADefaultMenuView menuView = IxleTiaActivity.getMenuView(activity);
        if (menuView != null) {
            menuView.onPageTurned();
        }
    }

    @Override
    public void onError(int code, String message) {
        ReaderLog.debug("IxleTiaActivity", "jumpToChapter " + chapterIndex + " failed: " + code + "-" + message);
    }
}
