/*
 * Seek bar listener for the page-change menu that acts only when a drag begins and ends.
 * Intermediate progress changes are ignored, so the final position is applied once, on release.
 */
package app.reader.menu;

import android.widget.SeekBar;

import com.baidu.searchbox.reader.view.ChangePageMenuView;

import app.reader.manager.ReaderBridge;
import app.reader.novel.core.menu.BookInfoHelper;

public class PageSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    public final ChangePageMenuView menuView;

    public PageSeekBarListener(ChangePageMenuView menuView2) {
        this.menuView = menuView2;
    }

    /**
     * This is left empty so that dragging does not apply each intermediate position; the value is
     * handled in onStopTrackingTouch.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean byUser) {
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        this.menuView.onStartTrackingSeek(seekBar);
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        this.menuView.onStopTrackingSeek(seekBar);
        // The final progress is passed with byUser set to true because this call stands in for the
        // user moves ignored above.
        this.menuView.onSeekProgressChanged(seekBar, seekBar.getProgress(), true);
        // The chapter-change listener is optional, so notification is skipped when none is set.
        if (ChangePageMenuView.getChapterChangeListener(this.menuView) != null) {
            ChangePageMenuView.getChapterChangeListener(this.menuView).onChapterChange();
        }
        ReaderBridge readerBridge = BookInfoHelper.getReaderBridge();
        if (readerBridge != null) {
            // The key is posted with a null value, only when a reader bridge is available.
            readerBridge.putValue("NOTIFY_LEGAL_STOP_VIDEO_AD", null);
        }
    }
}
