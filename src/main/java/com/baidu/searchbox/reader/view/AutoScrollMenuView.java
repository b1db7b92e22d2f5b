/*
 * Provides the bottom menu shown during auto-scroll reading: a header that keeps a status-bar
 * spacer, and a footer with a speed slider and an exit button. getFooterContentView creates the
 * slider and exit views that applySpeed, applyTheme and the touch handler use, so it must run
 * before them. Speed changes from setSpeed, increaseSpeed and decreaseSpeed go through applySpeed
 * to AutoScroll and back onto the slider. Showing the menu pauses AutoScroll and hiding it resumes
 * scrolling, while theme refreshes bring the day or night mode into line with the reader's
 * profile.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import app.reader.action.BookReaderBridge;
import app.reader.state.ReaderHost;
import novel.ad.util.NovelUiUtils;
import app.data.model.TaskRegistry;
import app.reader.anim.AutoScroll;
import app.reader.menu.AutoScrollSeekListener;

/**
 * 自动阅读底部视图
 */
public class AutoScrollMenuView extends BMenuView implements View.OnClickListener {

    /**
     * Receives onMenuItemClick(1) when the exit button is tapped; while it is null, clicks are
     * ignored.
     */
    public BMenuView.FontSizeChangedListener menuClickListener;

    public TextView exitButton;
    public View exitTopLine;
    public StickyProgressBar speedBar;

    /**
     * Null until getFooterContentView inflates it, which onTouchEvent checks before hit-testing.
     */
    public View footerView;

    public View autoScrollView;

    public AutoScrollMenuView(Context context) {
        super(context);
        int[] textIds = new int[]{
                R.id.speed_text
        };
    }

    public AutoScrollMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int[] textIds = new int[]{
                R.id.speed_text
        };
    }

    public AutoScrollMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int[] textIds = new int[]{
                R.id.speed_text
        };
    }

    public static void setSpeed(AutoScrollMenuView amv, int newScale) {
        amv.applySpeed(newScale);
    }

    public void increaseSpeed() {
        // Reads the stored speed, assuming 4 when nothing is stored, and passes one more to
        // applySpeed, so a stored 4 becomes 5.
        int currentScale = AutoScroll.getIntPref("auto_scroll_speed", 4);
        applySpeed(currentScale + 1);
    }

    public final void applySpeed(int newScale) {
        // AutoScroll gets the new speed first and the slider then mirrors it; speedBar exists only
        // after getFooterContentView, so an earlier call throws a NullPointerException.
        AutoScroll.setSpeed(newScale);
        speedBar.setScale(newScale);
    }

    @Override
    public View getHeaderContentView() {
        Context context = getContext();
        RelativeLayout linearLayout = new RelativeLayout(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns the RelativeLayout itself, so the lookups below
        // search the inflated children through it.
        View headerView = inflater.inflate(R.layout.bdreader_main_menu_header,
                linearLayout, true);
        // Any failure here, such as a missing view or a status-bar parent whose params are not
        // LinearLayout's, is printed, and the wrapper is still returned with whatever was applied
        // so far.
        try {
            View statusBar = headerView.findViewById(R.id.reader_menu_satutsbar_view);
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) statusBar.getLayoutParams();
            // Sizes the spacer to the status-bar height reported by TaskRegistry.
            params.height = TaskRegistry.getStatusBarHeight(getResources());
            statusBar.setLayoutParams(params);
            View mainBar = headerView.findViewById(R.id.reader_main_menu_header_bar);
            // The title bar and its shadow are hidden in this menu's header.
            mainBar.setVisibility(View.GONE);

            View headerShadow = headerView.findViewById(R.id.reader_action_bar_shadow);
            headerShadow.setVisibility(View.GONE);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return linearLayout;
    }

    @Override
    public int getRightViewVisibility() {
        return View.VISIBLE;
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            if (menuClickListener != null) {
                int clickedId = view.getId();
                // Only the exit button maps to an action; a null view or an unset listener does
                // nothing.
                if (clickedId == R.id.exit_button) {
                    menuClickListener.onMenuItemClick(1);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX(0);
        int y = (int) event.getY(0);

        if (footerView != null) {
            int left = footerView.getLeft();
            int top = footerView.getTop();
            int width = footerView.getWidth();
            int height = footerView.getHeight();

            // Example: a footer at left 0, top 1500, size 1080 x 300 gives Rect(0, 1500, 1080,
            // 1800); a touch at y 1799 is inside, but y 1800 is not, because Rect.contains
            // excludes the right and bottom edges.
            Rect rect = new Rect(left, top, left + width, top + height);

            // Consuming the event keeps a touch on the visible footer from reaching the base
            // class; touches elsewhere, or while the footer is not visible, go to super.
            if (footerView.getVisibility() == View.VISIBLE && rect.contains(x, y)) {
                return true;
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public View getFooterContentView() {
        // Inflated without a parent; the fields assigned below are the ones applyTheme, applySpeed
        // and onTouchEvent depend on.
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.bdreader_auto_scroll_menu_layout, null, false);
        Resources res = getResources();
        autoScrollView = footerView.findViewById(R.id.auto_scroll);
        speedBar = (StickyProgressBar) footerView.findViewById(R.id.speed_spb);
        speedBar.setProgressIcon(R.drawable.bdreader_seekbar_thumb);

        speedBar.setIcons(R.drawable.bdreader_auto_reader_slow,
                R.drawable.bdreader_auto_reader_fast);
        speedBar.setLevelRange(0, 10);
        exitButton = (TextView) footerView.findViewById(R.id.exit_button);
        exitTopLine = footerView.findViewById(R.id.exit_btn_top_line);
        exitButton.setOnClickListener(this);

        res.getColor(R.color.ff333333);
        res.getColor(R.color.ff666666);
        res.getColor(R.color.ffffff);
        res.getColor(R.color.ff666666);

        int scale = AutoScroll.getIntPref("auto_scroll_speed", 4);
        // A stored value outside 0 to 9, such as 12 or -1, is replaced by 4 before it reaches the
        // slider.
        if(scale < 0 || scale > 9) {
            scale = 4;
        }
        speedBar.setScale(scale);
        speedBar.setOnScaleChangeListener(new AutoScrollSeekListener(this));


        return footerView;
    }

    @Override
    public void refreshTheme() {
        // This menu's own views are themed before the base class refreshes.
        applyTheme();
        super.refreshTheme();
    }

    public final void applyTheme() {
        boolean changeTheme = false;
        BookReaderBridge readerCallback = (BookReaderBridge) ReaderHost.instance;
        if (readerCallback != null && readerCallback.getProfileName() != null) {
            // The mode is switched only when it disagrees with the profile: profile "defaultDark"
            // while in Day, or any other profile while in Night; a null host or null profile name
            // leaves the mode unchanged.
            if (readerCallback.getProfileName().equals("defaultDark") && getAlphaMode() == ThemeMode.Day
                    || !readerCallback.getProfileName().equals("defaultDark") && getAlphaMode() == ThemeMode.Night) {
                switchAlphaMode();
                changeTheme = true;
            }
        }

        ThemeMode themeMode = getAlphaMode();
        // Drawables and slider icons are swapped only when the mode has just changed, while the
        // color updates below run on every refresh.
        if (changeTheme) {
            boolean mDay = ThemeMode.Day == themeMode;

            Drawable drawable = getResources().getDrawable(mDay ?
                    R.drawable.bdreader_menu_background : R.drawable.bdreader_menu_background_night);
            if (!mDay) {
                speedBar.setProgressIcon(R.drawable.bdreader_seekbar_thumb_night);
                speedBar.setIcons(R.drawable.bdreader_auto_reader_slow_night,
                        R.drawable.bdreader_auto_reader_fast_night);
            } else {
                speedBar.setProgressIcon(R.drawable.bdreader_seekbar_thumb);
                speedBar.setIcons(R.drawable.bdreader_auto_reader_slow,
                        R.drawable.bdreader_auto_reader_fast);
            }
            autoScrollView.setBackground(drawable);
        }

        int bgColor = NovelUiUtils.getColorById(R.color.GC37);
        int gradeLevel2 = NovelUiUtils.getColorById(R.color.GC17);
        int gradeLevel1 = NovelUiUtils.getColorById(R.color.GC36);
        // GC37 serves both as the slider's first color and as the second tick color.
        speedBar.setColors(bgColor, gradeLevel2);
        speedBar.setTickColors(gradeLevel1, bgColor);

        gradeLevel2 = NovelUiUtils.getColorById(R.color.GC1);
        exitButton.setTextColor(gradeLevel2);

        gradeLevel2 = NovelUiUtils.getColorById(R.color.GC34);
        exitTopLine.setBackgroundColor(gradeLevel2);
    }

    @Override
    public void setMenuClickListener(FontSizeChangedListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    @Override
    public void hide() {
        // Auto scroll resumes on hide (the menu hides through l(), dismiss() too) unless it is
        // inactive or in turn mode, and the volume hint follows the same condition.
        AutoScroll.paused = false;
        if (AutoScroll.active && !AutoScroll.turnMode) {
            AutoScroll.start(false);
        }
        if (!AutoScroll.turnMode && AutoScroll.active) {
            AutoScroll.showVolumeEdu();
        }
        super.hide();
    }

    public void decreaseSpeed() {
        // Mirror of increaseSpeed: a stored 4 becomes 3, with 4 assumed when nothing is stored.
        int currentScale = AutoScroll.getIntPref("auto_scroll_speed", 4);
        applySpeed(currentScale - 1);
    }

    @Override
    public void show() {
        showMenu(false);
        // Scrolling is paused while the menu is visible, and hide clears this flag again.
        AutoScroll.paused = true;
    }
}
