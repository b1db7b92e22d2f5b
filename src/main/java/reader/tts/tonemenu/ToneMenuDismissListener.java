package reader.tts.tonemenu;

import app.novel.tts.reward.stats.TtsReaderStats;

import android.widget.PopupWindow;
import com.baidu.searchbox.novel.reader.tts.widget.tone.ToneMenuView;

/**
 * Listener called when the tone menu popup is dismissed.
 */
public class ToneMenuDismissListener implements PopupWindow.OnDismissListener {
    /**
     * Constructor for the ToneMenuDismissListener.
     * @param popupMenu The ToneMenuPopup instance.
     */
    public ToneMenuDismissListener(ToneMenuView.ToneMenuPopup popupMenu) {
    }

    @Override
    public void onDismiss() {
        // The popup given to the constructor is unused; every dismissal sends the voice panel
        // close report.
        TtsReaderStats.getInstance().reportVoicePanelCloseClick();
    }
}
