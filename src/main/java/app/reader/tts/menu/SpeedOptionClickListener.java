/*
 * Handles a tap on one speed label by highlighting it, storing the index plus 3 as the speed,
 * restarting the voice only if the write succeeds, and moving the bar to match. For example,
 * tapping 1.5x (index 4) stores 7; tapping the already selected label does nothing.
 */
package app.reader.tts.menu;

import android.view.View;

import app.reader.stats.VoiceSettings;

public class SpeedOptionClickListener implements View.OnClickListener {

    public final SpeedMenu menu;
    public final int scale;

    public SpeedOptionClickListener(SpeedMenu f_menu, int i) {
        menu = f_menu;
        scale = i;
    }

    @Override
    public void onClick(View view) {
        if (menu.currentSpeed == scale) {
        	return;
        }
        menu.selectSpeed(scale, menu.progressBar.getContext());
        if (VoiceSettings.setStringSetting("speed", String.valueOf(scale + 3))) {
        	menu.notifySpeedChanged();
        }
        menu.progressBar.setScale(scale);
    }
}
