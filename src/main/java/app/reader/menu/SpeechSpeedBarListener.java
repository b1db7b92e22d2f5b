package app.reader.menu;

import app.reader.novel.core.menu.BookInfoHelper;

import com.baidu.searchbox.reader.view.SpeechControlMenuView;
import com.baidu.searchbox.reader.view.StickyProgressBar;

import org.json.JSONObject;

import app.reader.manager.ReaderBridge;
import app.reader.stats.VoiceSettings;

/**
 * Handles the speech speed scale. The scale index maps to a stored speed of scale + 3. When that
 * differs from the current speed, the new value is written, playback is refreshed if the write
 * succeeds, and a stat is sent. The change and end callbacks share the same logic, so dragging
 * applies speeds live and the release repeats the check.
 */
public class SpeechSpeedBarListener implements StickyProgressBar.OnScaleChangeListener {
    public final SpeechControlMenuView menuView;

    public SpeechSpeedBarListener(SpeechControlMenuView speechControlMenuView) {
        this.menuView = speechControlMenuView;
    }

    @Override
    public void onScaleStart(int scale, int progress) {
        // A drag start only records the index and does not change the speed.
        SpeechControlMenuView.setSpeedIndex(this.menuView, progress);
    }

    @Override
    public void onScaleEnd(int scale, int progress) {
        SpeechControlMenuView.setSpeedIndex(this.menuView, progress);
        int speed = VoiceSettings.getSpeed();
        // Example: scale 2 gives speed 5. If getSpeed already reports 5, for instance after
        // onScaleChange stored it during the drag, nothing below runs.
        if (speed != (scale + 3)) {
            if (VoiceSettings.setStringSetting("speed", String.valueOf(scale + 3))) {
                // Playback is refreshed only when the setting write reports success. Pending
                // updates are flushed either way.
                SpeechControlMenuView.refreshPlayback(this.menuView);
            }
            SpeechControlMenuView.flushPendingUpdates(this.menuView);
            ReaderBridge readerBridge = BookInfoHelper.getReaderBridge();
            if (readerBridge != null) {
                JSONObject data = new JSONObject();
                try {
                    // isLegal is the inverse of the menu view's readerType flag.
                    data.put("isLegal", !this.menuView.readerType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                readerBridge.putValue("NOTIFY_STAT_TTS_YUSU_CLICK", data);
            }
        }
    }

    @Override
    public void onScaleChange(int scale, int progress) {
        SpeechControlMenuView.setSpeedIndex(this.menuView, progress);
        int speed = VoiceSettings.getSpeed();
        // Example: scale 0 gives speed 3. Moving across indices 0, 1, 2 writes 3, 4 and 5 in turn.
        if (speed != (scale + 3)) {
            if (VoiceSettings.setStringSetting("speed", String.valueOf(scale + 3))) {
                SpeechControlMenuView.refreshPlayback(this.menuView);
            }
            SpeechControlMenuView.flushPendingUpdates(this.menuView);
            ReaderBridge readerBridge = BookInfoHelper.getReaderBridge();
            if (readerBridge != null) {
                JSONObject data = new JSONObject();
                try {
                    data.put("isLegal", !this.menuView.readerType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                readerBridge.putValue("NOTIFY_STAT_TTS_YUSU_CLICK", data);
            }
        }
    }
}
