package app.reader.menu;

import android.widget.SeekBar;

import com.baidu.searchbox.reader.view.BMenuView;

import app.reader.state.ReaderUiHost;

/**
 * The settings menu's brightness bar: progress 0..100 is scaled to the brightness option's range
 * and applied to the reader window while the user drags.
 */
public class BrightnessSeekBarListener implements BMenuView.MenuSeekBarChangeListener {
    public final ReaderMenuController controller;

    public BrightnessSeekBarListener(ReaderMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ReaderUiHost app = ReaderUiHost.mInstance;
        if (app != null && fromUser) {
            app.setBrightness((int) ((progress / 100f) * app.brightnessOption.maxValue));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
