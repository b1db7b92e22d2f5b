/*
 * Builds, on the first initView call, a horizontal row of a 0..100 seek bar and a "系统" text
 * switch, then shows the stored state through refreshView. The bar's position comes from the
 * host's brightness option, and the switch state comes from the reader bridge's system-brightness
 * flag. Clicking the switch toggles that flag. Dragging the bar clears the flag and reports the
 * new value. Every bar callback is also forwarded to the optional menu seek-bar listener.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.geometerplus.android.fbreader.FBReader;

import app.reader.action.BookReaderBridge;
import app.reader.state.ReaderHost;
import app.reader.state.ReaderUiHost;

/**
 * The brightness row of the reader's settings menus: a 0..100 bar for the reader window's
 * brightness and a "system" switch that hands brightness back to the system setting.
 */
public class BrightMenuView extends LinearLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /** Told the new brightness (0..100), or that the system brightness was chosen. */
    public interface OnBrightnessChangeListener {
        /**
         * From the switch, brightness is the bar's current progress and the flag is the new system
         * state; from a user drag the flag is false.
         */
        void onBrightnessChanged(int brightness, boolean isAutoBrightness);
    }

    /** The page the brightness statistics are reported for (the pirated or the encoded reader). */
    public static String statPage;

    public FBReader fbReader;
    public boolean ixleTia;
    /**
     * Selects the unselected switch text colour: dark grey by day, light grey by night.
     */
    public boolean dayMode = true;
    public SeekBar seekBar;
    public TextView systemButton;
    public BMenuView.MenuSeekBarChangeListener seekBarChangeListener;
    public OnBrightnessChangeListener brightnessChangeListener;

    public BrightMenuView(Context context) {
        super(context);
    }

    public BrightMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setStatPage(String page) {
        statPage = page;
    }

    public void setFBReader(FBReader reader) {
        this.fbReader = reader;
    }

    public void setIxleTia(boolean ixleTia) {
        this.ixleTia = ixleTia;
    }

    public void setMenuSeekBarChangeListener(BMenuView.MenuSeekBarChangeListener listener) {
        this.seekBarChangeListener = listener;
    }

    public void setOnBrightnessChangeListener(OnBrightnessChangeListener listener) {
        this.brightnessChangeListener = listener;
    }

    /** Builds the bar and the switch once, then shows the stored state. */
    public void initView() {
        // Guards against adding the views twice; later calls only refresh.
        if (seekBar == null) {
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            seekBar = new SeekBar(getContext());
            seekBar.setMax(100);
            seekBar.setOnSeekBarChangeListener(this);
            // Width 0 with weight 1 gives the bar all the width the switch leaves.
            addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            systemButton = new TextView(getContext());
            systemButton.setText("系统");
            systemButton.setGravity(Gravity.CENTER);
            // 12dp horizontal and 6dp vertical padding, e.g. density 2 gives 24px and 12px.
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            systemButton.setPadding(padding, padding / 2, padding, padding / 2);
            systemButton.setOnClickListener(this);
            addView(systemButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        refreshView();
    }

    /** Shows the stored brightness and whether the system brightness is in use. */
    public void refreshView() {
        // Called before initView, there is nothing to show yet.
        if (seekBar == null) {
            return;
        }
        ReaderUiHost host = ReaderUiHost.mInstance;
        // The check on maxValue avoids dividing by zero; otherwise the bar keeps its position.
        // Integer math scales to percent, e.g. value 7 of max 9 gives 700/9 = 77.
        if (host != null && host.brightnessOption.maxValue > 0) {
            seekBar.setProgress(host.brightnessOption.getValue() * 100 / host.brightnessOption.maxValue);
        }
        systemButton.setSelected(isSystemBrightness());
        // Runs after setSelected because the colour depends on the selected state.
        applyColors();
    }

    public void resetView() {
        refreshView();
    }

    public void setDayMode(boolean isDayMode) {
        this.dayMode = isDayMode;
        applyColors();
    }

    /**
     * Only the bottom placement takes the menu's theme; any mode but Night counts as day.
     */
    public void applyThemeFromMenu(BMenuView menuView, boolean isBottom) {
        if (isBottom && menuView != null) {
            setDayMode(menuView.getAlphaMode() != BMenuView.ThemeMode.Night);
        }
    }

    private void applyColors() {
        if (systemButton == null) {
            return;
        }
        // The selected colour is the same by day and by night.
        int selected = Color.parseColor("#FF824A");
        int normal = dayMode ? Color.parseColor("#333333") : Color.parseColor("#999999");
        systemButton.setTextColor(systemButton.isSelected() ? selected : normal);
    }

    private static boolean isSystemBrightness() {
        ReaderHost host = ReaderHost.instance;
        // Any host that is not a BookReaderBridge reads as false, and the setter below then does
        // nothing.
        return host instanceof BookReaderBridge && ((BookReaderBridge) host).isSysBrightness();
    }

    private static void setSystemBrightness(boolean system) {
        ReaderHost host = ReaderHost.instance;
        if (host instanceof BookReaderBridge) {
            ((BookReaderBridge) host).setSysBrightness(system);
        }
    }

    /** The switch: system brightness on or off. */
    @Override
    public void onClick(View view) {
        // Toggles the stored flag, not the button's shown state.
        boolean system = !isSystemBrightness();
        setSystemBrightness(system);
        if (brightnessChangeListener != null) {
            brightnessChangeListener.onBrightnessChanged(seekBar.getProgress(), system);
        }
        // Re-reads the flag so the switch shows what the bridge kept.
        refreshView();
    }

    /** Moving the bar leaves the system brightness and applies the bar's value. */
    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Only user drags clear the system flag. The setProgress call in refreshView also lands
        // here, so this check keeps it from changing the flag.
        if (fromUser && isSystemBrightness()) {
            setSystemBrightness(false);
            systemButton.setSelected(false);
            applyColors();
        }
        if (seekBarChangeListener != null) {
            seekBarChangeListener.onProgressChanged(bar, progress, fromUser);
        }
        // Programmatic progress changes reach the seek-bar listener above but not the brightness
        // listener.
        if (fromUser && brightnessChangeListener != null) {
            brightnessChangeListener.onBrightnessChanged(progress, false);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        if (seekBarChangeListener != null) {
            seekBarChangeListener.onStartTrackingTouch(bar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        if (seekBarChangeListener != null) {
            seekBarChangeListener.onStopTrackingTouch(bar);
        }
    }
}
