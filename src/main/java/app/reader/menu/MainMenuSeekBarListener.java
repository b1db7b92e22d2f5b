/*
 * Resets the main menu seek bar control view on every seek bar event: progress change, touch start
 * and touch stop. The progress value and the fromUser flag are both ignored.
 */
package app.reader.menu;

import android.widget.SeekBar;

import com.baidu.searchbox.reader.view.MainMenuSeekBarControlView;

public class MainMenuSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MainMenuSeekBarControlView seekBarControlView;

    public MainMenuSeekBarListener(MainMenuSeekBarControlView seekBarControlView) {
        this.seekBarControlView = seekBarControlView;
    }

    /**
     * fromUser is not checked, so progress set from code also triggers a reset.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        MainMenuSeekBarControlView.resetView(this.seekBarControlView);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        MainMenuSeekBarControlView.resetView(this.seekBarControlView);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        MainMenuSeekBarControlView.resetView(this.seekBarControlView);
    }
}
