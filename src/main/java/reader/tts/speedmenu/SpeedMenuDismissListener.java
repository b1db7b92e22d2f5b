package reader.tts.speedmenu;

import app.novel.tts.reward.stats.TtsReaderStats;

import android.widget.PopupWindow;
import com.baidu.searchbox.novel.reader.tts.widget.speed.SpeedMenuView;

/**
 * Listener called when the speed menu popup is dismissed.
 */
public class SpeedMenuDismissListener implements PopupWindow.OnDismissListener {
    /**
     * Constructor for the SpeedMenuDismissListener.
     * @param popupMenu The SpeedMenuPopup instance.
     */
    public SpeedMenuDismissListener(SpeedMenuView.SpeedMenuPopup popupMenu) {
    }

    /**
     * The popup passed to the constructor is not kept; dismissing always sends both the speed
     * panel close report and the tone speed report, in that order.
     */
    @Override
    public void onDismiss() {
        TtsReaderStats.getInstance().reportSpeedPanelCloseClick();
        TtsReaderStats.getInstance().reportToneSpeedClick();
    }
}
