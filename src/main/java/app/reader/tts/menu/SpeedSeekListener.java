/*
 * Keeps the speed labels and the stored speed in step with drags on the progress bar. The start of
 * a drag only moves the highlight. Each change, and the end of the drag, also compare position
 * plus 3 with the stored speed; when they differ, that value is written and the voice is restarted
 * on success. The highlight follows the level argument, while the stored speed follows the
 * position argument.
 */
package app.reader.tts.menu;

import com.baidu.searchbox.reader.view.StickyProgressBar;

import app.reader.stats.VoiceSettings;

public class SpeedSeekListener implements StickyProgressBar.OnScaleChangeListener {

    public final SpeedMenu menu;

    public SpeedSeekListener(SpeedMenu f_menu) {
        menu = f_menu;
    }

    @Override
    public void onScaleEnd(int position, int level) {
        menu.selectSpeed(level, menu.progressBar.getContext());
        int speed = position + 3;
        // Compares against the stored speed before writing the new speed.
        if (VoiceSettings.getSpeed() == speed) {
            return;
        }
        if (VoiceSettings.setStringSetting("speed", String.valueOf(speed))) {
            menu.notifySpeedChanged();
        }
    }

    @Override
    public void onScaleStart(int i, int i2) {
        menu.selectSpeed(i2, menu.progressBar.getContext());
    }

    @Override
    public void onScaleChange(int position, int level) {
        menu.selectSpeed(level, menu.progressBar.getContext());
        int speed = position + 3;
        if (VoiceSettings.getSpeed() == speed) {
            return;
        }
        if (VoiceSettings.setStringSetting("speed", String.valueOf(speed))) {
            menu.notifySpeedChanged();
        }
    }
}
