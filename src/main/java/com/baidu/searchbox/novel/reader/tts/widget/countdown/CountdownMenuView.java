/*
 * A zero-size view whose DialogActions methods open, report and close a popup menu for the speech
 * timer. The popup is created on the first onConfirm and then reused. Its body holds a
 * CountdownView status line and one row per MINUTES entry. A row tap calls select on the host
 * stored in CountdownState.menuView, not on the enclosing instance, so that field must be set for
 * taps to act. select stops any running timer, resets the line, and for a non-zero choice starts a
 * TickCountdownTimer wired to the line. The timer, the seconds left and the display text live in
 * CountdownState's static fields.
 */
package com.baidu.searchbox.novel.reader.tts.widget.countdown;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.novelmenu.BaseMenuView;
import com.example.novelaarmerge.R;

import app.novel.menu.popup.BasePopupMenu;
import app.novel.tts.countdown.CountdownState;
import app.novel.tts.countdown.CountdownViewUpdater;
import app.novel.tts.countdown.TickCountdownTimer;
import app.novel.tts.reward.stats.TtsReaderStats;
import novel.ad.util.NovelUiUtils;
import novel.shelf.guide.NovelHelper;
import tts.dialog.DialogActions;

/**
 * A zero-size host view for the speech timer popup: the reader picks after how many minutes speech
 * pauses, or turns the timer off.
 */
public class CountdownMenuView extends View implements DialogActions {
    /** The choices in minutes (0 turns the timer off) and their codes for the stats. */
    public static final int[] MINUTES = {0, 15, 30, 60, 90};
    /**
     * Parallel to MINUTES by index, so the two arrays must keep the same length.
     */
    public static final String[] STAT_CODES = {"0", "2", "3", "4", "5"};

    /**
     * Null until the first onConfirm.
     */
    public BasePopupMenu<BaseCountdownMenuView> menuPopup;
    public final Context context;

    public CountdownMenuView(Context context) {
        this(context, null);
    }

    public CountdownMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public boolean shouldCancel() {
        // True only while a popup exists and is showing.
        return menuPopup != null && menuPopup.isShowing();
    }

    @Override
    public void onConfirm() {
        // The anchor is looked up on every call but is used only when the popup is first built;
        // later calls reuse the first anchor.
        View anchor = NovelHelper.getCurrentActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        if (menuPopup == null) {
            menuPopup = new CountdownMenuPopup(context, anchor);
        }
        menuPopup.showAtAnchor();
    }

    @Override
    public void dismiss() {
        // Calling dismiss before any onConfirm does nothing.
        if (menuPopup != null) {
            menuPopup.hideMenu(true);
        }
    }

    /** Starts the timer for the choice at index (index 0 stops it) and closes the popup. */
    public void select(int index, CountdownView countdownView) {
        // The index must be 0 to 4; any other value throws on STAT_CODES before any state changes.
        TtsReaderStats.getInstance().reportTimingSelectClick(STAT_CODES[index]);
        // Any earlier timer is cancelled and the line is reset before a new one starts, so two
        // timers never run together.
        countdownView.stopTimer();
        CountdownView.setRunning(countdownView, false);
        countdownView.update(null, 0L, false);
        if (MINUTES[index] > 0) {
            // The long literal keeps the product a long; for example, index 2 gives 30 * 60000 =
            // 1,800,000 ms and 1800 seconds.
            TickCountdownTimer timer = CountdownState.startCountdown(MINUTES[index] * 60000L);
            CountdownState.remainingSeconds = MINUTES[index] * 60;
            // The updater is attached before start so that it gets every tick.
            timer.listener = new CountdownViewUpdater(countdownView);
            CountdownView.setRunning(countdownView, true);
            timer.start();
        }
        // The popup closes for every choice, including turning the timer off.
        dismiss();
    }

    public static class CountdownMenuPopup extends BasePopupMenu {
        public CountdownMenuPopup(Context context, View anchor) {
            super(context, anchor);
        }

        @Override
        public BaseMenuView createMenuView() {
            return new BaseCountdownMenuView(context);
        }
    }

    /** Menu body: the time-left line, then one row per choice. */
    static class BaseCountdownMenuView extends BaseMenuView {

        BaseCountdownMenuView(Context context) {
            super(context, null, 0);
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            CountdownView countdownView = new CountdownView(context, "定时关闭");
            countdownView.setTextColor(NovelUiUtils.getColorById(R.color.NC3));
            countdownView.setGravity(Gravity.CENTER);
            // 12dp rounded to pixels; for example, density 2.75 gives 33px.
            int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
            countdownView.setPadding(padding, padding, padding, padding);
            list.addView(countdownView);
            // When the menu is built while a timer runs, the line shows the stored time text, not
            // the label alone.
            if (CountdownState.remainingSeconds > 0) {
                countdownView.update(CountdownState.displayText, CountdownState.remainingSeconds, false);
            }
            for (int i = 0; i < MINUTES.length; i++) {
                TextView row = new TextView(context);
                // Choice 0 gets the "off" text; the others show their minutes plus a unit.
                row.setText(MINUTES[i] == 0 ? "不开启" : MINUTES[i] + "分钟");
                row.setTextColor(NovelUiUtils.getColorById(R.color.GC34));
                row.setGravity(Gravity.CENTER);
                row.setPadding(padding, padding, padding, padding);
                final int index = i;
                row.setOnClickListener(v -> {
                    // The host is looked up at tap time; if it is null, the tap does nothing and
                    // the popup stays open.
                    CountdownMenuView host = CountdownState.menuView;
                    if (host != null) {
                        host.select(index, countdownView);
                    }
                });
                list.addView(row);
            }
            addContentView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            closeButton.setText("关闭");
        }
    }
}
